/*
 * Shows a form for commenting on and rating a beach, taking the beach and an optional logged-in
 * user from the launching intent's extras. On send, afegir first runs valido_campos and calls the
 * insertarComentari SOAP operation only when that returns 0. Both methods leave the user-facing
 * text in the shared field sms, which the click handler then shows through alerta. The back button
 * reopens comentaris with the same beach and user extras.
 */
package com.example.IbizaBeachPAC3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class afegircomentari extends Activity {
    private TextView nom_platja;
	private EditText coment;
	private RatingBar rat;
	private Button btnEnviar;
	private Button btnTornar;
	String n_platja;
	String id_platja;
	String id_usuari;
	Intent intent;
    /**
     * Null means no session: the user bar is hidden, and sending is refused by validation.
     */
    Usuari usuario=null;
    TextView nom_usu;
    TextView localitat;
    
	Platges platja = null;
	
	/**
	 * Message from the last send attempt, written by valido_campos or afegir and read by the send
	 * handler right after afegir returns.
	 */
	private String sms;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afegircomentari);
        
        nom_platja = (TextView)findViewById(R.id.textNomPlatja);
        coment = (EditText)findViewById(R.id.editComentari);
		rat =(RatingBar)findViewById(R.id.ratingBar1);
		btnEnviar = (Button)findViewById(R.id.buttonEnviar);
		btnTornar = (Button)findViewById(R.id.ButtonTornarCom);
 		nom_usu = (TextView)findViewById(R.id.usu_iniciat);
 		localitat = (TextView)findViewById(R.id.localitat);
 		final LinearLayout capa_usuari = (LinearLayout)findViewById(R.id.linearlayout_um);
 		capa_usuari.setBackgroundColor(Color.parseColor("#eaeaea"));
 		

		Bundle extra= getIntent().getExtras();
		intent=new Intent(this, comentaris.class);
		
		if (extra!=null)
	    {
	       	// Whenever extras exist they are expected to hold platja, which is used here and in
	       	// both click handlers without a null check.
	       	platja=extra.getParcelable("platja");
	       	nom_platja.setText(platja.getNombre());
	       	usuario=extra.getParcelable("usuario");
	       	
	       	if (usuario!=null) //Si l'usuariio s'ha iniciat mostrem el menú amb les opcions
	       	{
		       	nom_usu.setText(usuario.getNombre());
		       	localitat.setText(usuario.getLocalitat());
	       	}
	       	else
	       	{
	       		capa_usuari.setVisibility(View.GONE);
	       	}
	    } 
	    else
	    {
	      capa_usuari.setVisibility(View.GONE);
	    }				
		
	    btnEnviar.setOnClickListener(new View.OnClickListener() 
		{	
        	public void onClick(View v)
        	{
        		// Sense sessio iniciada es passa un id buit perque valido_campos avisi
        		if(afegir(usuario != null ? usuario.getid() : "", platja.getid(), coment.getText().toString(), rat.getRating())==0)
        		{
        			coment.setText("");
        			rat.setRating(0);
        			alerta(sms);
        		}
        		else
        		{
        			alerta(sms);
        		}
        	}
        });
		  
	    btnTornar.setOnClickListener(new View.OnClickListener() 
		{	
        	public void onClick(View v)
        	{
        		intent.putExtra("platja",platja);
        		intent.putExtra("usuario",usuario);
        		startActivity(intent);
        	}
        });
	}
	
	public int afegir(String id_usuari,String id_platja,String coment,double puntuacio)
	{
		int error=0;
		// Return codes are 0 for success, 1 when the server answers -1, 2 when the call throws,
		// and 5 for any validation failure; the specific code 3, 4 or 6 is not passed up, only its
		// message in sms.
		error=valido_campos(id_usuari,id_platja,coment,puntuacio);
		
		if (error==0)
		{
	        // Namespace that defines the XML tags in the SOAP message     
			String NAMESPACE = "http://webservice.example/";
			// Location of the service
	        String URL = "http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
	        
	        // SOAPAction is associated with the operation       
	        String SOAP_ACTION = "http://webservice.example/insertarComentari";
	        // Method to call in the SOAP service             
	        String METHOD_NAME = "insertarComentari";
			SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
			
			request.addProperty("usuari",id_usuari);
			request.addProperty("platja",id_platja);
			// Each single quote is doubled, so it's becomes it''s.
			request.addProperty("comentari",coment.toString().replace("'", "''"));
			request.addProperty("puntuacio",String.valueOf(puntuacio));
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet=true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);
			try 
			{
				transporte.call(SOAP_ACTION, envelope);
				// The service answers with a single primitive; the string -1 marks a failed
				// insert, and any other value counts as success.
				SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
				String res = resultado_xml.toString();
	
				if(res.equals("-1"))
				{
					sms="Error en la inserció del comentari";
					error=1;
				}
				else
				{
					sms="El Comentari se ha afegit correctament";
					error=0;
				}
			} 
			catch (Exception e) 
			{
				// Network failures land here, and so does a response that is not a SoapPrimitive,
				// because the failed cast is caught too.
				sms="Error!Error_BD-"+e.getMessage();
				error=2;
			}
		}
		else
		{
			error=5;
		}

		return error;
	}
	
	public int valido_campos(String id_usuari,String id_platja,String coment,double puntuacio)
	{
		int res=0;
		
		// Checks run in order and only the first failure is reported: empty text or the unchanged
		// hint text gives 3, a rating below 1 gives 4, and an empty user id gives 6. For example,
		// empty text with rating 0 yields 3.
		if (coment.toString().equals("") || coment.toString().equals("Afegeix el teu comentari"))
		{
			sms="Es obligatori omplir el comentari i afegir una puntuació";
			res=3;
		}
		else if (puntuacio<1)
		{
			sms="Es obligatori afegir una puntuació";
			res=4;
		}
		else if (id_usuari.equals(""))
		{
			sms="Es obligatori haver iniciat sessió per a poder afegir un comentari";
			res=6;
		}
		
		return res;
	}
	
	public void alerta(String cadena)
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    	dialogBuilder.setMessage(cadena);
    	dialogBuilder.setCancelable(true).setTitle("Avis");
    	dialogBuilder.create().show();
	}
}
