/*
 * Shows one beach passed in the launching Intent, with its comments in a ListView and its feature
 * icons. onCreate reads the beach, town and optional user, loads comments into mis with
 * GetComentarisPlatja and icons with GetIconIdPlatges, and only then builds the adapter. A
 * logged-in user gets the add-comment button, and the beach's owner also gets the delete button.
 * The other buttons return to Container on tab 1, carrying the user and either the town or the
 * beach. Network calls run on the main thread, which the StrictMode policy set here allows.
 */
package com.example.IbizaBeachPAC3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class comentaris extends Activity{
	
	ListView lista;
	private ImageButton btnArribar;
	private ImageButton btnTornar;
	private ImageButton btnEnviar;
	private ImageButton btnborrar;
	private TextView n_platja;
	private TextView aviso;
	/**
	 * Filled from the extras; the click handlers read these fields later, so they must be set
	 * before a button is pressed.
	 */
	Platges platja;
	Intent intent;
	Intent intent_mapa;
	Localitat local;
	Usuari usuario = null;
	TextView nom_usu;
	TextView localitat;
	/**
	 * Set by Borrar on every path and shown right after it returns.
	 */
	private String sms;
	ImageView acces;
	ImageView naturalesa;
	ImageView parking;
	ImageView establiments;
	ImageView activitats;
	
	
	//Arraylist que traurem els elements a mostrar en la vista
	ArrayList<PlatjaUsuariComentari> mis = new ArrayList<PlatjaUsuariComentari>();
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comentaris);
		
		lista = (ListView)findViewById(R.id.listView_coment);
		    
		n_platja = (TextView)findViewById(R.id.textnomplcom);
		aviso = (TextView)findViewById(R.id.aviso);
		
		acces=(ImageView)findViewById(R.id.access);
		naturalesa=(ImageView)findViewById(R.id.naturalesa);
		parking=(ImageView)findViewById(R.id.parking);
		establiments=(ImageView)findViewById(R.id.acomodacio);
		activitats=(ImageView)findViewById(R.id.activitats);
		
		btnEnviar = (ImageButton) findViewById(R.id.afComentari);
		btnTornar = (ImageButton) findViewById(R.id.TornarMapa);
		btnborrar = (ImageButton) findViewById(R.id.borrar_platja);
		btnArribar = (ImageButton) findViewById(R.id.llegar);
		Bundle extra = getIntent().getExtras();
		
		// Both intents are built once and reused, so extras stay on them across clicks; after the
		// arrive button, intent_mapa still carries platja when the back button is pressed.
		intent = new Intent(this, afegircomentari.class);
		intent_mapa = new Intent(this, Container.class);
		
		/*
		 Declaramos los TextViews del nombre de usuario y su localidad
		 y los layout para cambiar los colores.
		 */
		nom_usu = (TextView) findViewById(R.id.usu_iniciat);
		localitat = (TextView) findViewById(R.id.localitat);
		LinearLayout capa_todo = (LinearLayout) findViewById(R.id.linearLayout_todo);
		LinearLayout capa_icones = (LinearLayout) findViewById(R.id.linearLayout1);
		capa_todo.setBackgroundColor(Color.parseColor("#067de5"));
		capa_icones.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		
		local=null;
		
		//objecte StrictMode que permet accedir a la xarxa des del fil principal
		if (android.os.Build.VERSION.SDK_INT > 9) {
			// permitAll lifts the thread checks, so the blocking SOAP calls below run on the main
			// thread without StrictMode stopping them.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		}
		
		if (extra != null){
				local =extra.getParcelable("localitat");
				usuario=extra.getParcelable("usuario");
				platja=extra.getParcelable("platja");
				
				// With extras present, platja must be there too, because its name and id are used
				// without a null check.
				n_platja.setText(platja.getNombre().toString());
				
				// Si existeix sessio de usuari es mostrara el boto per a poder afegir comentari
				if(usuario != null){
					btnEnviar.setVisibility(View.VISIBLE);
					
					// The delete button appears only when the session user's id equals the stored
					// creator id of the beach.
					if(usuario.getid().equals(platja.getUsuari().toString())){
						btnborrar.setVisibility(View.VISIBLE);
					}else{
						btnborrar.setVisibility(View.GONE);
					}
					
				}else{
					btnEnviar.setVisibility(View.GONE);
					btnborrar.setVisibility(View.GONE);
				}
				
				// Both loads finish before the adapter is built, so the adapter receives an
				// already filled mis.
				res_comentaris_platja(platja.getid());
				res_icones_platja(platja.getid());
				
				// Guardem en l'adaptador les propietats de l'objecte PlatjaUsuariComentari
				Adapt_Comentaris adaptador = new Adapt_Comentaris(this,R.layout.miscomentaris,mis,usuario);
				lista.setAdapter(adaptador);
		}
        
		// Checked once after loading; with no extras or a failed load mis is empty and the notice
		// is shown.
		if(mis.size()>0){
   		 aviso.setVisibility(View.GONE);
		}else{
   		 aviso.setText("No hi ha Comentaris afegits en aquesta platja");
   		 aviso.setVisibility(View.VISIBLE);
		}
		 
		 btnEnviar.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   
	        	   intent.putExtra("platja", platja);
		 		   intent.putExtra("usuario", usuario);
	        	   startActivity(intent);
	           }
	       });
		 
		 btnborrar.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   // The result dialog is always shown, but the activity navigates back to the map
	        	   // only when Borrar returns 0.
	        	   int resultat = Borrar(platja.getid().toString());
	        	   alerta(sms);
	        	   if (resultat == 0) {
	        	   intent_mapa.putExtra("usuario", usuario);
					intent_mapa.putExtra("localitat", local);
					intent_mapa.putExtra("pestana",1);
					startActivity(intent_mapa);
	        	   }
	           }
	       });
		 
		 btnArribar.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   intent_mapa.putExtra("platja", platja);
	        	   intent_mapa.putExtra("usuario", usuario);
	        	   intent_mapa.putExtra("pestana", 1);
	        	   startActivity(intent_mapa);
	           }
	       });
		 
		 btnTornar.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   intent_mapa.putExtra("usuario", usuario);
	        	   intent_mapa.putExtra("localitat", local);
	        	   intent_mapa.putExtra("pestana",1);
	        	   startActivity(intent_mapa);
	           }
	       });
		 
	}
	
	
	
	
	/**
	 * Deletes the beach through borrar_Platges and returns 0 on success. It returns 1 when the
	 * service answers "-1", and 2 on any exception, with sms set to match.
	 */
	public int Borrar(String id_platja) {
		int resultado=0;

		// Settings Accessible Web Service parameters
	    String NAMESPACE = "http://webservice.example/";
	    String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
	    String METHOD_NAME = "borrar_Platges";
		String SOAP_ACTION = "http://webservice.example/borrar_Platges";
	        // Creamos el objeto request con el namespace y el nombre del método
	        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
	        
	        request.addProperty("id_platja", id_platja);
	        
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
				
				// "-1" is the service's refusal, reported to the user as a beach that still has
				// comments.
				if(res.equals("-1")){
					sms ="No es pot esborrar una platja que té comentaris";
					return 1;
				}else{
					sms="La platja s'ha esborrat correctament";
				}
				
	       } catch (Exception e) {
	    	sms="Error!" + e.getMessage();
	   		return 2; }
	         return resultado;
		}
		

	/**
	 * Appends one PlatjaUsuariComentari per returned row to mis and shows an error dialog on
	 * failure.
	 */
	public void res_comentaris_platja(String id_platja){
		// Settings Accessible Web Service parameters
        String NAMESPACE = "http://webservice.example/";
        String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
        String METHOD_NAME = "GetComentarisPlatja";
    	String SOAP_ACTION = "http://webservice.example/GetComentarisPlatja";
    	PlatjaUsuariComentari pl;
    	int i;
    	// Creamos el objeto request con el namespace y el nombre del método
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        
        // Creamos el envoltorio soap con la versión de soap 1.1
        SoapSerializationEnvelope envelope = 
        new SoapSerializationEnvelope(SoapEnvelope.VER11);
        
        envelope.dotNet = true;
        
        request.addProperty("id_platja", id_platja.toString());
        
        // Inicializamos el sobre con el objeto request
        envelope.setOutputSoapObject(request);
        
        // Creamos el objeto transport con la url donde se aloja el web service
        HttpTransportSE transporte = new HttpTransportSE(URL);
    	try {
    		// Llamamos al web service pasando la acción y el sobre como parámetros
    		transporte.call(SOAP_ACTION, envelope);
    		SoapObject resSoap = (SoapObject) envelope.getResponse();
    		PlatjaUsuariComentari[] listaComentaris = new PlatjaUsuariComentari[resSoap.getPropertyCount()];
    	   
            for (i=0;i<listaComentaris.length;i++)
            {	
            	SoapObject ic = (SoapObject)resSoap.getProperty(i);
            	// Properties 0 and 1 are taken as text and property 2 must parse as an int; a bad
            	// value throws into the catch and stops the loop.
            	pl = new PlatjaUsuariComentari(ic.getProperty(0).toString(), ic.getProperty(1).toString(), Integer.parseInt(ic.getProperty(2).toString()));
                listaComentaris[i]= pl;
            	// Rows added before a failure stay in mis, so the list can show part of the
            	// comments.
            	mis.add(pl);
            }	
    	}catch (Exception e) { 
        	alerta("Error!" + e.toString());
    	} 
	}
	
	
	/**
	 * Shows only the feature icons the service lists for this beach, matching each row's first
	 * property against the names stored by afegirplatja.
	 */
	public void res_icones_platja(String id_platja){
		// Settings Accessible Web Service parameters
        String NAMESPACE = "http://webservice.example/";
        String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
        String METHOD_NAME = "GetIconIdPlatges";
    	String SOAP_ACTION = "http://webservice.example/GetIconIdPlatges";
    	Icones pl;
    	// Creamos el objeto request con el namespace y el nombre del método
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        
        // Creamos el envoltorio soap con la versión de soap 1.1
        SoapSerializationEnvelope envelope = 
        new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        
        request.addProperty("id_platja", id_platja.toString());
        
        // Inicializamos el sobre con el objeto request
        envelope.setOutputSoapObject(request);
        
        // Creamos el objeto transport con la url donde se aloja el web service
        HttpTransportSE transporte = new HttpTransportSE(URL);
	try {
		// Llamamos al web service pasando la acción y el sobre como parámetros
		transporte.call(SOAP_ACTION, envelope);
		SoapObject resSoap = (SoapObject) envelope.getResponse();
		Icones[] listaIcones = new Icones[resSoap.getPropertyCount()];
		
		// All icons are hidden before the rows are read, so a successful call with no rows leaves
		// none visible; if the call itself fails, they keep their layout visibility.
		activitats.setVisibility(View.GONE);
		acces.setVisibility(View.GONE);
		naturalesa.setVisibility(View.GONE);
		parking.setVisibility(View.GONE);
		establiments.setVisibility(View.GONE);
		establiments.setVisibility(View.GONE);
		
        for (int i=0;i<listaIcones.length;i++)
        {	
        	
        	SoapObject ic = (SoapObject)resSoap.getProperty(i);
			pl = new Icones(ic.getProperty(0).toString(), ic.getProperty(1).toString());
			
			
			// Each row is tested against every name, so duplicate rows just set the same icon
			// visible again.
			if(pl.getProperty(0).toString().equals("Acces")){
				acces.setVisibility(View.VISIBLE);
			}
			
			if(pl.getProperty(0).toString().equals("Naturalesa")){
				naturalesa.setVisibility(View.VISIBLE);
			}
			
			if(pl.getProperty(0).toString().equals("Parking")){
				parking.setVisibility(View.VISIBLE);
			}

			if(pl.getProperty(0).toString().equals("Acomodacio")){
				establiments.setVisibility(View.VISIBLE);
			}
		
			if(pl.getProperty(0).toString().equals("Acomodacio")){
				establiments.setVisibility(View.VISIBLE);
			}
			
			if(pl.getProperty(0).toString().equals("Activitats")){
				activitats.setVisibility(View.VISIBLE);
			}
     
        }
   
	} catch (Exception e) { 
    	alerta("Error!" + e.toString()); 
	} 
}
	
	/**
	 * Non-blocking, so code after the call, such as starting another activity, runs at once.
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
