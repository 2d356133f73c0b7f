/*
 * Lets a user add a beach at a map point, identifying it from coordinates and an optional
 * logged-in Usuari received in the launching Intent. onCreate reverse-geocodes the point, maps the
 * address text to a town id and fetches that town through the GetLocalitat SOAP call into
 * localidad. The send button validates the fields with comprueba_campos, inserts the beach with
 * insertar_Platges and then one insertar_iconos_playa call per checked toggle. Each step writes
 * its outcome into sms, which alerta shows. All web service calls run synchronously on the thread
 * that calls them: onCreate or the click handler.
 */
package com.example.IbizaBeachPAC3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class afegirplatja extends Activity{
	
	Button btnEnviar;
	ToggleButton aceso;
	ToggleButton acomodacio;
	ToggleButton activitats;
	ToggleButton naturalesa;
	ToggleButton parking;
	
	/**
	 * Stay empty when the activity starts without extras; otherwise they hold the strings passed
	 * in and are sent to the service unchanged.
	 */
	String latitud = "";
	String longitud = "";
	ImageButton btnTornar;
	TextView Nombre;
	TextView textlatitud;
	TextView textlongitud;
	Intent intent_container;
	/**
	 * Set only by get_Localitat; while it is null the send button refuses to submit, so a failed
	 * or empty lookup blocks adding the beach.
	 */
	Localitat localidad;
	Usuari usuario = null;
	TextView nom_usu;
	TextView localitat;
	/**
	 * Written by comprueba_campos, afegir_platges and the icon step, then shown by the send
	 * handler; it keeps its last value between attempts.
	 */
	private String sms = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afegirplatja);
		
		aceso=(ToggleButton)findViewById(R.id.toggleacces);
		acomodacio=(ToggleButton)findViewById(R.id.toggleacom);
		activitats=(ToggleButton)findViewById(R.id.toggleacti);
		naturalesa=(ToggleButton)findViewById(R.id.togglenatu);
		parking=(ToggleButton)findViewById(R.id.toggleparking);
		
		btnEnviar = (Button) findViewById(R.id.button_af_pl);
		btnTornar = (ImageButton) findViewById(R.id.btn_Tornar_mapa);
		Nombre = (TextView) findViewById(R.id.editNompl);
		textlatitud = (TextView) findViewById(R.id.EditLatitud);
		textlongitud = (TextView) findViewById(R.id.Editlongitud);
		nom_usu = (TextView) findViewById(R.id.usu_iniciat);
		localitat = (TextView) findViewById(R.id.localitat);
		
		LinearLayout capa_usuari = (LinearLayout) findViewById(R.id.linearlayout_um);
		capa_usuari.setBackgroundColor(Color.parseColor("#eaeaea"));
		
		// Without extras there are no coordinates and no user, so the user panel is hidden and
		// localidad stays null.
		Bundle extra = getIntent().getExtras();
		intent_container = new Intent(this, Container.class);
		localidad=null;
		
		if (extra != null)
		{
		  latitud =extra.getString("latitud");
		  longitud =extra.getString("longitud");
		  textlatitud.setText(latitud);
		  textlongitud.setText(longitud);
		  
		  Geocoder geoCoder = new Geocoder(
		    this, Locale.getDefault());

		   String direccion = "";
		 
		   // A null usuario is kept and still forwarded to Container; the send path turns it into
		   // an empty id so validation rejects it.
		   usuario=extra.getParcelable("usuario");
		   
			if(usuario != null){
				nom_usu.setText(usuario.getNombre());
				localitat.setText(usuario.getLocalitat());
			}else{
				capa_usuari.setVisibility(View.GONE);
			}
		  
		  try {
				
			  // Asks for at most one address; the parsed strings must be decimal numbers or the
			  // NumberFormatException branch below runs.
			  List<Address> addresses = geoCoder.getFromLocation (Double.parseDouble(latitud), 
				 Double.parseDouble(longitud), 1);

				if (addresses.size() > 0) 
				{
					// getMaxAddressLineIndex is inclusive, so a result with indexes 0..2 adds
					// three newline-terminated lines to direccion.
					for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++)
					direccion += addresses.get(0).getAddressLine(i) + "\n";
				 }
				 
				 // The checks run in order and the first substring found wins; an address
				 // containing both "Santa" and "Eivissa" gets "3", not "5".
				 if(direccion.contains("Santa")){
			   		get_Localitat("3");
			   	}else if(direccion.contains("Antoni")){
			   		get_Localitat("1");
			   	}else if(direccion.contains("Joan")){
			   		get_Localitat("2");
			   	}else if(direccion.contains("Josep")){
			   		get_Localitat("4");
			   	}else if(direccion.contains("Eivissa")||direccion.contains("Ibiza")){
			   		get_Localitat("5");
			   	}else{
			   		// Any unmatched address still gets id "5", and the user is told the default
			   		// was applied.
			   		get_Localitat("5");
			   		alerta("El sistema no ha pogut determinar la localitat del punt i s'afegira a Eivissa per defecte");
			   	}
				 
				 } catch (NumberFormatException e) {
					 // Unparseable coordinates and geocoder I/O failures both fall back to id "5",
					 // with a short toast instead of a dialog.
					 Toast.makeText(this,"El sistema no ha pogut determinar la localitat del punt i s'afegira a Eivissa per defecte", Toast.LENGTH_SHORT).show();
					 get_Localitat("5");
				} catch (IOException e) {
					Toast.makeText(this,"El sistema no ha pogut determinar la localitat del punt i s'afegira a Eivissa per defecte", Toast.LENGTH_SHORT).show();
					 get_Localitat("5");
				} 
		  
	      }else{
			capa_usuari.setVisibility(View.GONE);
		  }

		// Returns to Container on tab 1 and passes the user along so the session survives the
		// trip.
		btnTornar.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   intent_container.putExtra("pestana",1);
	        	   intent_container.putExtra("usuario", usuario);
	        	   startActivity(intent_container);
	           }
	       });
		
		btnEnviar.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   // localidad is null when geocoding or GetLocalitat failed, so nothing is sent.
	        	   if(localidad != null){
	        		   int result;
	        		   // Sense sessio iniciada es passa un id buit perque comprueba_campos avisi
	        		   String id_usuari = usuario != null ? usuario.getid() : "";
	        		   // afegir_platges returns 0 on full success; 1-5 come from validation and 6,
	        		   // 7, 8 or 10 from the service steps, each with its own sms.
	        		   result = afegir_platges(Nombre.getText().toString(), latitud.toString(), longitud.toString(), localidad.id, id_usuari, aceso.isChecked(),
	        				   acomodacio.isChecked(),activitats.isChecked(),naturalesa.isChecked(),parking.isChecked());
	        		   // Only on success does the activity navigate away; the alert is shown
	        		   // first, but show() does not block, so Container starts right after.
	        		   if(result == 0){
	        			   intent_container.putExtra("pestana",1);
	        			   intent_container.putExtra("usuario", usuario);
	        			   alerta(sms);
	        			   startActivity(intent_container);
	        		   }else{
	        			   alerta(sms);
	        		   }
	        	   }else{
	        		   alerta("Es Obligatori seleccionar un punt que estigui dins d'Eivissa per a poder introduirlo");
	        	   }
	           }
	       });
	}
	
	

/**
 * Validates first and makes no network call unless every field passes. It then inserts the beach,
 * takes the returned id and adds one icon row per checked feature. It returns 0 when the beach and
 * all requested icons were stored.
 */
public  int afegir_platges(String nom, String lat, String longi, String id_localidad, String id_usuari, boolean aceso, boolean acomodacio, boolean activitats, boolean naturalesa, boolean parking) {
	int result;
	// Becomes 0 once the beach is stored, and any failed icon call lowers it to -1.
	int resultado=2;
	
	//comprovar que el usuari no ha deixado ningun camp en blanc
	result=comprueba_campos(nom, lat, longi, id_localidad, id_usuari);
	
	if(result==0){
    
	// Settings Accessible Web Service parameters
    String NAMESPACE = "http://webservice.example/";
    String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
    String METHOD_NAME = "insertar_Platges";
	String SOAP_ACTION = "http://webservice.example/insertar_Platges";
        // Creamos el objeto request con el namespace y el nombre del método
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        
        request.addProperty("nombre", nom.toString());
        request.addProperty("latitud", lat.toString());
        request.addProperty("longitud", longi.toString());
        
        // Empty ids were already rejected by comprueba_campos with code 4, so this branch normally
        // holds.
        if(!(id_localidad.toString()).equals("")){
        request.addProperty("id_localitat", id_localidad);
        request.addProperty("id_usuari", id_usuari);
        
        // Creamos el envoltorio soap con la versión de soap 1.1
        SoapSerializationEnvelope envelope = 
        new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 encode the request the way .asmx services expect; every call in these
        // activities sets it.
        envelope.dotNet = true;
        
        // Inicializamos el sobre con el objeto request
        envelope.setOutputSoapObject(request);
        
        // Creamos el objeto transport con la url donde se aloja el web service
        HttpTransportSE transporte = new HttpTransportSE(URL);
        try {
             transporte.call(SOAP_ACTION, envelope);
             
			// A non-primitive response makes this cast throw, which lands in the catch below and
			// returns 7.
			SoapPrimitive resultado_xml2 = (SoapPrimitive)envelope.getResponse();

			String res = resultado_xml2.toString();
			resultado=0;
			
			// res is the id of the new beach and is passed to every icon call; "-1" means the
			// insert failed and returns 10.
			if(!res.equals("-1")){
			if(aceso){
				// afegir_icones_platja returns 1 or -1, so min keeps 0 on success and sticks at -1
				// after any failure: 0, then min(0,1)=0, then min(0,-1)=-1.
				resultado=Math.min(resultado,afegir_icones_platja(res,"Acces"));
			}
			if(acomodacio){
				resultado=Math.min(resultado,afegir_icones_platja(res,"Acomodacio"));
			}
			if(activitats){
				resultado=Math.min(resultado,afegir_icones_platja(res,"Activitats"));
			}
			if(naturalesa){
				resultado=Math.min(resultado,afegir_icones_platja(res,"Naturalesa"));
			}
			if(parking){
				resultado=Math.min(resultado,afegir_icones_platja(res,"Parking"));
			}
			
			// With no toggle checked no icon call is made and resultado stays 0, so this still
			// counts as success.
			if(resultado!=-1){
				sms="La platja s'ha afegit correctament";
			}else{
				sms="Error a l'hora de introduir els elements a destacar";
				return 6;
			}
       } else{
       	sms="Error a l'hora d'accedir al servei web";
       	return 10;
       }

    } catch (Exception e){
    	// Covers transport failures, cast errors and failures inside the icon calls that escape
    	// afegir_icones_platja.
    	sms="Error!" + e.getMessage() +"-"+ "Error SOAP";
    	return 7;
   		 }
        }else{
        	// The name, latitude and longitude were already added to request but are discarded
        	// here.
        	sms="No es pot afegir cap punt que no sigui d'Eivissa";
        	return 8;
        }
    }
	// Reached with the validation code 1-5 or, after a full success, with 0.
	return result;

}

/**
 * Checks the fields in a fixed order and returns the code of the first empty one, 1 for the name
 * through 5 for the user id, setting sms to match. It returns 0 without touching sms when all are
 * filled.
 */
public int comprueba_campos(String nom, String lat, String longi, String id_localidad, String id_usuari){

	
	// A name equal to the field's hint text counts as empty, so an untouched name field returns 1.
	if(nom.toString().equals("") || nom.toString().equals("Afegeix el nom de la platja")){
		sms = "Es obligatori omplir el nom de la platja per poder-la afegir";
	return 1;
	}else if(lat.toString().equals("")){
		sms = "Es obligatori omplir la latitud de la platja per poder-la afegir";
	return 2;
	}else if(longi.toString().equals("")){
		sms = "Es obligatori omplir la longitud de la platja per poder-la afegir";
	return 3;
	}else if(id_localidad.toString().equals("")){
		sms = "Es obligatori haver introduit la localitat de la platja per poder-la afegir";
	return 4;
	}else if(id_usuari.toString().equals("")){
		sms = "Es obligatori haver iniciat sessió per a poder introduir la platja";
	return 5;
	}else{
		return 0;
	}
}


/**
 * Fetches the town with the given id and stores it in localidad; it returns nothing, so callers
 * learn of failure only through a still-null localidad.
 */
public void get_Localitat(String id_localitat){
	// Settings Accessible Web Service parameters
    String NAMESPACE = "http://webservice.example/";
    String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
    String METHOD_NAME = "GetLocalitat";
	String SOAP_ACTION = "http://webservice.example/GetLocalitat";
	Localitat loc;
	// Creamos el objeto request con el namespace y el nombre del método
    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
    
    // Creamos el envoltorio soap con la versión de soap 1.1
    SoapSerializationEnvelope envelope = 
    new SoapSerializationEnvelope(SoapEnvelope.VER11);
    
    envelope.dotNet = true;
    
    request.addProperty("id_localitat", id_localitat.toString());
    
    // Inicializamos el sobre con el objeto request
    envelope.setOutputSoapObject(request);
    
    // Creamos el objeto transport con la url donde se aloja el web service
    HttpTransportSE transporte = new HttpTransportSE(URL);
	try {
		// Llamamos al web service pasando la acción y el sobre como parámetros
		transporte.call(SOAP_ACTION, envelope);
		SoapObject resSoap = (SoapObject) envelope.getResponse();
		Localitat[] listaLoc = new Localitat[resSoap.getPropertyCount()];
        for (int i=0;i<listaLoc.length;i++)
        {	
        	SoapObject ic = (SoapObject)resSoap.getProperty(i);
			// The row's properties are read by position: 1 and 0 come first, then a fixed "1",
			// then 3 and 4; a reordered service response would fill the wrong fields.
			loc = new Localitat(ic.getProperty(1).toString(), ic.getProperty(0).toString() , "1",ic.getProperty(3).toString(),ic.getProperty(4).toString());
			// Every row overwrites localidad, so with several rows the last one wins and with none
			// localidad is left as it was.
			localidad = loc;
        }
   
	}catch (Exception e) { 
	    	// On failure localidad is left unchanged and an error dialog is shown.
	    	alerta("Error!"+e.toString()); 
	} 
}


/**
 * Stores one feature name for the beach id; the names used by the caller match the ones
 * comentaris.res_icones_platja looks for when showing icons.
 */
public int afegir_icones_platja(String id_platja, String icono) {
	
    String NAMESPACE = "http://webservice.example/";
    String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
    String METHOD_NAME = "insertar_iconos_playa";
	String SOAP_ACTION = "http://webservice.example/insertar_iconos_playa";
        // Creamos el objeto request con el namespace y el nombre del método
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
       
        request.addProperty("id_platja", id_platja.toString());
        request.addProperty("icono", icono.toString());
        
        // Creamos el envoltorio soap con la versión de soap 1.1
        SoapSerializationEnvelope envelope = 
        new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        
        // Inicializamos el sobre con el objeto request
        envelope.setOutputSoapObject(request);
        
        // Creamos el objeto transport con la url donde se aloja el web service
        HttpTransportSE transporte = new HttpTransportSE(URL);
        try {
             transporte.call(SOAP_ACTION, envelope);
             
			SoapPrimitive resultado_xml2 = (SoapPrimitive)envelope.getResponse();

			String res = resultado_xml2.toString();
			
			// Returns -1 on a "-1" response or on any exception, and 1 otherwise.
			if(res.equals("-1")){
    	   return -1;
       }
       }catch (Exception e){
    	   return -1;
       }
    return 1;
}


/**
 * Shows a cancellable dialog titled "Aviso" and returns at once without waiting for the user.
 */
public void alerta(String cadena){	
	 AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);  
 dialogBuilder.setMessage(cadena);  
 dialogBuilder.setCancelable(true).setTitle("Aviso");
 //Creamos el Dialogo
 AlertDialog alertDialog = dialogBuilder.create();  
		alertDialog.show();
}



}
