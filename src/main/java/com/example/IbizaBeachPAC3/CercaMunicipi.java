package com.example.IbizaBeachPAC3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CercaMunicipi extends Activity {
	ListView lista;
	ArrayAdapter<String> adaptador;
	ArrayList datos; //llista que conté les localitats
	Localitat listaLoc []; // array de localitats disponibles
	Intent intent;
	Usuari usuario =null;
	private String sms; //variable on s'emmagatzema el missatge a mostrar si hi ha error de connexió
	

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cercamunicipi);
		
		//objecte StrictMode que permet accedir a la xarxa des del fil principal
		if(Build.VERSION.SDK_INT > 9)
		   {   
			   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			   StrictMode.setThreadPolicy(policy);
		    }
		
		datos = new ArrayList();
		
	    // obtenirLocalitats fills both datos and listaLoc. Any result other than 0 skips the list
	    // setup and shows sms in a dialog.
	    if(obtenirLocalitats(datos)==0){
	    	//obtenim la referencia del listview
			lista=(ListView) findViewById(R.id.listView1);
			
		// definim l'intent a partir de la classe Container i fora del onItemClick per a que no s'executi vàries vegades
		intent = new Intent(CercaMunicipi.this,Container.class);
		//definim l'adaptador
		adaptador = new ArrayAdapter(this,android.R.layout.simple_list_item_1,datos);
		
		//obtenim les dades que vénen de l'altre activitat
		Bundle extra = getIntent().getExtras();
		//si hi ha extra seguim el seu curs normal
		if (extra!=null){
			   // usuario stays null when no extras arrive, and null is then passed on to
			   // Container.
			   usuario=extra.getParcelable("usuario"); //obtenim l'usuari passat
			}
		
	    lista.setSelector(R.drawable.lista_localitats); //assignem una imatge de fons
		lista.setAdapter(adaptador); // definim l'adaptador
		
		
		 lista.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	         public void onItemClick(AdapterView<?> parent, View view,int position, long id) { 
	            
	      
	             // position indexes listaLoc directly. This works because datos received one name
	             // per localitat in the same order. Both must stay aligned.
	             intent.putExtra("localitat", listaLoc[position]); //posem la localitat a l'intent passada por parametre
	             intent.putExtra("usuario", usuario); //posem l'usuari a l'intent
	         
	        	 startActivity(intent); //iniciem el intent
	         }
	       });
	    }else{
	    	alerta(sms); //si no hi ha connexió avisem
	    	
	    }
	    
	    
	    }
	    		
	/**
     * nom: obtenir localitats
     * definició: obté les localitats dels municipis
     * objectius --> ArrayList datos->emplenem  les localitats del municipis
     * retorna --> 0 si s'han obtingut les localitats, 1 si hi ha hagut un error
     */
	public int obtenirLocalitats(ArrayList datos){

    	//cridem al servei web i obtenim les dades
    	String NAMESPACE = "http://soapservice.example/";
        String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";         
        String METHOD_NAME = "GetLocalitats";
        String SOAP_ACTION = "http://soapservice.example/GetLocalitats";
        SoapObject resSoap =null;
   
    	//Creem l'objecte SoapObject amb el namespace i el nom del mètode
    	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

    		
    	//definim la versió de SOAP
    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	// ksoap2's dotNet flag formats the request the way an ASP.NET .asmx service expects.
    	envelope.dotNet=true;
    	//serialització
    	envelope.setOutputSoapObject(request);

    	HttpTransportSE transporte = new HttpTransportSE(URL);

    //Per poder cridar al mètode es requereix el NAMESPACE+METHOD_NAME cridem al mètode enviant l'envelope
    		
    	try{	
    		transporte.call(SOAP_ACTION, envelope);

    		//RESPOSTA
    		resSoap =(SoapObject)envelope.getResponse();
    			
    		//inicialitzem la llint de localitats
    			listaLoc = new Localitat[resSoap.getPropertyCount()];
    		// Each response property is one localitat, read by position. Index 1 becomes id, index
    		// 0 Nombre, index 3 longitud and index 4 latitud; id_pr is fixed to "1". Each
    		// localitat also triggers its own beach request, so N localitats cost N+1 calls.
    		for (int i=0; i<listaLoc.length;i++){
    				
    			Localitat loc;
    			//obtenim l'objecte del vector que correspon a resposta
    			SoapObject ic = (SoapObject)resSoap.getProperty(i);
    			//instanciem la localitat
    			loc = new Localitat (ic.getProperty(1).toString() ,ic.getProperty(0).toString(),"1",ic.getProperty(3).toString(),ic.getProperty(4).toString());
    			
    			//obtenim i posem les platges a cada localitat
    			loc.llista_p =res_platges_localitat(ic.getProperty(1).toString());

    			
    			//afegim el municipi a l'array de localitats
    			listaLoc[i]=loc;
    			//posem la localitat en l'array
				datos.add(loc.Nombre);
    			}
    		
    	}        	
        catch (Exception e)
    	{
    		// Any failure, including a cast error from an unexpected response shape, returns 1.
    		// datos and listaLoc may already be partly filled at this point.
    		this.sms = ("Error!")+e.toString();
        return 1;
    	}
    return 0;

    }

	 /**
     * nom: res_platges_localitat
     * definició: crida al servei web per obtenir les platges d'una localitat.
     * objectius --> S'ha d'obtenir les platges de cada localitat
     * parametres d'entrada --> id_localitat -> id de la localitat de la qual estem buscant les platges.
     * retorna  --> ArrayList<platges> platges_disp->les platges disponibles
     */
	
	public ArrayList<Platges> res_platges_localitat(String id_localitat){
		//cridem al servei web i obtenim les dades
    		String NAMESPACE = "http://soapservice.example/";
    		String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";         
    		String METHOD_NAME = "GetPlatgesLocalitat";
    		String SOAP_ACTION = "http://soapservice.example/GetPlatgesLocalitat";
    	
		//Creem l'objecte SoapObject amb el namespace i el nom del mètode
    	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

    		
    	//definim la versió de SOAP
    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	envelope.dotNet=true;
    	// The property name must match the parameter name the service method declares.
    	request.addProperty("id_localitat",id_localitat);
    	//serialització
    	envelope.setOutputSoapObject(request);

    	HttpTransportSE transporte = new HttpTransportSE(URL);

        //Per poder cridar al mètode es requereix el NAMESPACE+METHOD_NAME cridem al mètode enviant l'envelope
        ArrayList<Platges> platges_disp= new ArrayList<Platges>();
        	try{	
    		transporte.call(SOAP_ACTION, envelope);
    		//RESPOSTA
    		SoapObject resSoap =(SoapObject)envelope.getResponse();
    		Platges pl;	
    		//inicialitzem la llint de platges
    		Platges listaPlatges []= new Platges[resSoap.getPropertyCount()];

    		// Each element maps properties 0–5 in order onto the Platges constructor.
    		for (int i=0; i < listaPlatges.length;i++){
    			//obtenim l'objecte del vector que correspon a resposta
    			SoapObject ic = (SoapObject)resSoap.getProperty(i);
    			
    			//instanciem la platja
    			pl = new Platges (ic.getProperty(0).toString() ,ic.getProperty(1).toString(),ic.getProperty(2).toString(), ic.getProperty(3).toString(),ic.getProperty(4).toString(),ic.getProperty(5).toString());
    			//afegim les platges disponibles a listaPlatges amb les seves respectives característiques
    			listaPlatges[i]=pl;
    			//ho posem tb en un array list per a retornar-ho
    			platges_disp.add(pl);
    			}
    	
		}        	
		catch (Exception e)
    	{
			
			// Errors show a dialog but are not rethrown, so the caller gets an empty or partial
			// list and still treats the localitat as loaded.
			alerta("Error!"+e.toString());
    	}
			
		return platges_disp;
		}
	
	
	 
	 /**
	     * nom: alerta
	     * definició: imprimeix un missatge en pantalla,s'utilitzara en les crides al ws si hi ha errors en les peticions
	     * objectius --> Mostra un avis
	     * parametres d'entrada --> cadena -> el missatge a mostrar
	     */
	 public void alerta(String cadena) {
	 	 /*Creem el cridor de diàlegs*/
	 	 AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	 	/*Posem un missatge*/
	 	dialogBuilder.setMessage(cadena);
	 	/*setCancelable fa el dialeg cancel·lable i li posem un titol*/
	 	dialogBuilder.setCancelable(true).setTitle("Avis");
	 	/*Obtenim el dialeg*/
	 	dialogBuilder.create().show();
	 }

	
	
	}
