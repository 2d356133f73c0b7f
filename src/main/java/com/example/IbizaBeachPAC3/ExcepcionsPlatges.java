/*
 * Defines a checked exception that carries only a message string, plus a set of string constants
 * that callers can pass as that message or show on their own. None of the constants is referenced
 * inside the class itself.
 */
package com.example.IbizaBeachPAC3;

public class ExcepcionsPlatges extends Exception { 
	
	 /**
	  * Exception is Serializable, so a fixed version id keeps serialized forms of this class
	  * compatible.
	  */
	 private static final long serialVersionUID = 1L;
	
	
    /**
     * The text goes straight to Exception, so getMessage returns it unchanged and no cause is
     * attached.
     */
    public ExcepcionsPlatges(String message) {
	super(message);
	
	}

    /**
     * In this first group each constant's value is its own name, a short code rather than readable
     * text.
     */
    public static final String Error_io = "Error_io";
    public static final String Error_connection = "Error_connection";
    public static final String Error_sql = "Error_sql";
    public static final String Error_openBD = "Error_openBD";
    public static final String Error_closeBD = "Error_closeBD";
    public static final String Error_BD = "Error_BD";
    public static final String Error_BD_codi="Error_BD_codi";
    public static final String Error_password = "Error_password";
    /**
     * From here on the values are full Catalan sentences, covering required fields, web-service
     * failures, map points, and login or registration checks.
     */
    public static final String Error_req_coment_puntu="Es obligatori omplir el comentari i afegir una puntuació";
    public static final String Error_req_puntu="Es obligatori afegir una puntuació";
    /**
     * Not every constant is an error: this one and several others, such as platja_OK,
     * borrar_platja_OK and Acualitza_OK, report success.
     */
    public static final String Coment_Ok="El Comentari se ha afegit correctament";
    public static final String No_troba_localitat="El sistema no ha pogut determinar la localitat del punt i s'afegira a Eivissa per defecte";
    public static final String punt_fora_eivissa="Es Obligatori seleccionar un punt que estigui dins d'Eivissa per a poder introduirlo";
    public static final String platja_OK="La platja s'ha afegit correctament";
    public static final String Error_destacar="Error a l'hora de introduir els elements a destacar";
    public static final String Error_Acces_SW="Error a l'hora d'accedir al servei web";
    public static final String Error_SOAP="Error SOAP";
    public static final String Error_af_coment="Error en la inserció del comentari";
    public static final String Error_acces_localitat="No es pot afegir cap punt que no sigui d'Eivissa";
  	public static final String Req_nom_platja_obligatori="Es obligatori omplir el nom de la platja per poder-la afegir";
  	public static final String Req_latitud_platja="Es obligatori omplir la latitud de la platja per poder-la afegir";
  	public static final String Req_longitud_platja="Es obligatori omplir la longitud de la platja per poder-la afegir";
  	public static final String Req_localitat_platja="Es obligatori haver introduit la localitat de la platja per poder-la afegir";
  	public static final String Req_inici_platja="Es obligatori haver iniciat sessió per a poder introduir la platja";
  	public static final String Error_borrar_platja_comentaris="No es pot esborrar una platja que té comentaris";
  	public static final String borrar_platja_OK="La platja s'ha esborrat correctament";
  	/**
  	 * This and Ha_arribat describe navigation status rather than a failure.
  	 */
  	public static final String GPS_esperant="No s'ha detectat dades del gps, esperant a rebre...";
  	public static final String Ha_arribat="Ha arribat al seu destí";
  	public static final String Error_Usuari_contrasenya="Nom d'usuari o contrasenya incorrecta";
  	public static final String Usuari_ocupat="El Nom d'usuari esta ocupat, tria un altre per a poder completar el registre";
  	public static final String IdemContrasenya="La contrasenya i la confirmació de la contrasenya han de ser iguals";
  	public static final String Req_usuari_contrasenya="Es obligatori omplir l'usuari i la contrasenya per poder iniciar sessió o actualitzar les dades";
  	public static final String Req_contrasenya_confirmacio="Es obligatori omplir la contrasenya i confirmació de la contrasenya per poder registrar-se";
  	public static final String Acualitza_OK="les dades se han actualitzat correctament";
}
