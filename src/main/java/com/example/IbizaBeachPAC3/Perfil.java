/*
 * Runs a login, registration and profile-update screen whose work is done by synchronous SOAP
 * calls to one .NET web service. onCreate first loads every locality, and for each one its
 * beaches, into listaLoc and the parallel name array datos, which fill the spinner. The three
 * button listeners then call Login, Registre or Actualitzar_usuari. These calls share state
 * through the usuario field: each sets it on success, and the listeners read it afterwards to
 * decide whether to open Container with the user as an extra. The Registro flag switches the
 * register button between entering registration mode and submitting it, and every service error is
 * shown through alerta rather than thrown.
 */
package com.example.IbizaBeachPAC3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Perfil extends Activity {

	private EditText txtNombre, txtpass,txtpass2;
	private TextView nompass;
	private Button btnRegistrar,btnLogin,btnContinuar;
	private TextView txtResultado;
	/**
	 * False while the screen is in login mode. The first register click sets it true, and the
	 * continue button sets it back to false. valido_campos also reads it to decide whether the
	 * confirmation password is required.
	 */
	private Boolean Registro = false;
	/**
	 * Current user, written by Login, Registre and Actualitzar_usuari on success and set to null
	 * by some failures. The button listeners treat null as nobody logged in.
	 */
	private Usuari usuario ;
	/**
	 * Locality names in the same order as listaLoc, so one spinner position indexes both arrays.
	 * It starts empty so the adapter still gets an array if the locality request fails.
	 */
	String[] datos= new String[0];
	/**
	 * Localities from GetLocalitats. It stays null if that request fails before assignment, which
	 * localitat_triada checks.
	 */
	Localitat[] listaLoc;
	/**
	 * Built once in onCreate and reused by every click, so extras put by an earlier click stay on
	 * it.
	 */
	Intent intent;
     /**
      * Picks one of three layouts. With no extras, the default login layout stays. A parcelled
      * usuario extra gives the update layout with its fields filled in. An extras bundle without a
      * user shows login with a "continue without registering" button.
      */
     @TargetApi(Build.VERSION_CODES.GINGERBREAD) @SuppressLint("NewApi") @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.perfil);
         txtNombre = (EditText) findViewById(R.id.editNom); 
          txtNombre.setWidth(350);
         txtpass = (EditText) findViewById(R.id.pass1); 
          nompass = (TextView) findViewById(R.id.labelcontra); 
          txtpass.setWidth(350);
          txtpass2 = (EditText) findViewById(R.id.pass2);  
          txtpass2.setWidth(350);
          btnRegistrar =(Button) findViewById(R.id.buttonRegistrar);
          btnLogin =(Button) findViewById(R.id.buttonLogin);
          btnContinuar =(Button) findViewById(R.id.ButtonContinuar);
          usuario=null;
          intent = new Intent(Perfil.this, Container.class);
          final Spinner cmbOpciones = (Spinner)findViewById(R.id.CmbOpciones);
          // The confirmation field and spinner start hidden and appear only in registration or
          // update mode.
          txtpass2.setVisibility(View.GONE);
          cmbOpciones.setVisibility(View.GONE);
          Bundle extra = getIntent().getExtras();
      	  // On API levels above 9 the thread policy is relaxed with permitAll. This lets the SOAP
      	  // calls made on the UI thread, starting with obtenerItems just below, go ahead instead
      	  // of being rejected as network access on the main thread.
      	  if (android.os.Build.VERSION.SDK_INT > 9) {
      	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      	    StrictMode.setThreadPolicy(policy);
      	  }
        // Must run before the adapter is built: it replaces datos and listaLoc, and the adapter
        // takes whatever array datos holds at construction.
        obtenerItems();
          
          //relleno el spinner
          ArrayAdapter<String> adaptador= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,datos);
          adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          cmbOpciones.setAdapter(adaptador);
          if(extra!=null)
          {
        	  usuario = extra.getParcelable("usuario");
        	  if(usuario!=null)
        	  {
        		txtNombre.setText(usuario.getNombre());
                // The stored user keeps only the locality name, so its spinner position is found
                // by matching that name against datos.
                cmbOpciones.setSelection(miro_posicion_localidad(usuario.getLocalitat()));
                txtpass.setText(usuario.getPass());
        		btnLogin.setVisibility(View.GONE);
        		 btnRegistrar.setWidth(175);
          		btnLogin.setWidth(175);
        		
        		
        		 cmbOpciones.setVisibility(View.VISIBLE);
          		// Update layout: login and register are hidden, and the continue button becomes
          		// the submit button for profile changes.
          		btnRegistrar.setVisibility(View.GONE);
          		btnContinuar.setText("Actualitzar dades");
          		btnContinuar.setVisibility(View.VISIBLE);
          		btnContinuar.setWidth(350);
        	  }else
        	  {
        		  // An extras bundle without a user keeps both login and register available.
        		  btnContinuar.setText("Continuar sense Registrar");
        		  btnRegistrar.setWidth(175);
          		btnLogin.setWidth(175);
        		  btnContinuar.setWidth(350);
        	  }
        	  
          }
          
          // Both callbacks are empty; the selection is read only when a button is clicked, through
          // localitat_triada.
          cmbOpciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	  public void onItemSelected(AdapterView<?> parent,
        	      View v, int position, long id) 
        	  {
        	  }
        	   
        	  public void onNothingSelected(AdapterView<?> parent) {
        	  }

				
      	});
          // Login reports the found user through the usuario field, not through its return value,
          // so the field is checked right after the call. A failed call has already shown its own
          // error dialog before the wrong-credentials alert.
          btnLogin.setOnClickListener(new View.OnClickListener() {

        	  public void onClick(View v) 
        	  {
        		  btnContinuar.setText("Continuar sense Registrar");
        		//aqui validar los campos va
        			  if(valido_campos())
        			  {
        				  Login(txtNombre.getText().toString(), txtpass.getText().toString());
        				  if(usuario!=null)
        				  { 					  
        					  intent.putExtra("usuario", usuario);
                			  startActivity(intent);  
        				  } 
        				  else
        				  {
        					  alerta("Nom d'usuari o contrasenya incorrecta");
        				  }
        			  }
        	  }   
      	});
          btnRegistrar.setOnClickListener(new View.OnClickListener() {

        	  public void onClick(View v) {
        		  btnContinuar.setText("Continuar sense Registrar");
        		  // The first click takes the else branch and only switches to registration mode.
        		  // Once Registro is true, later clicks validate and submit.
        		  if(Registro)
            	  {
        			  
    					//aqui validar los campos va
           			  if(valido_campos())
           			  {           				  
           				String p1, p2;
           				p1 = txtpass.getText().toString();
           				p2= txtpass2.getText().toString();
           				 // The two passwords are compared here, not in valido_campos, with exact
           				 // case-sensitive equality.
           				 if(p1.equals(p2))
           				  {
           					// se comprueba si el nombre de usuario ya existe
           					Login(txtNombre.getText().toString(), "");
           					if(usuario==null)
           					{
           						// Returns null and shows its own alert when the localities were
           						// not loaded, which skips the Registre call.
           						Localitat loc = localitat_triada(cmbOpciones);
           						if(loc!=null && Registre(txtNombre.getText().toString(), txtpass.getText().toString(), loc)==0)
           						{
            				  // usuario here is the user Registre stored on its 0 result. pestana
            				  // 0 travels to Container with it.
            				  intent.putExtra("usuario", usuario);
            				  intent.putExtra("pestana", 0);
                 			  startActivity(intent);  
           						}
           					}
           					else
           					{
           						// Clears the user the probing Login filled in, so the screen stays
           						// in the not-logged-in state.
           						usuario = null;
           						alerta("El Nom d'usuari esta ocupat, tria un altre per a poder completar el registre");
           					}
           					 
        				  }else{
        				  				alerta("La contrasenya i la confirmació de la contrasenya han de ser iguals");
        						}
           			  }
            	  }
            	  else
            	  {//Modo registrar
            		  
            		  // Entering registration mode: shows the confirmation field and spinner and
            		  // hides login, so the next click takes the submit branch above.
            		  Registro = true;
            		  btnLogin.setVisibility(View.GONE);
            		  nompass.setText("Contrasenya i Confirmació");
            		  btnContinuar.setText("Continuar sense Registrar");
            		  txtpass2.setVisibility(View.VISIBLE);
            		  cmbOpciones.setVisibility(View.VISIBLE);
            		  btnRegistrar.setText("Finalizar Registro");
            		  btnRegistrar.setWidth(350);
            	  }
        	  }
      	});
          // With a user present, it sends the edited name, password and chosen locality as an
          // update. Otherwise it leaves registration mode and restores the login layout.
          btnContinuar.setOnClickListener(new View.OnClickListener() {

        	  public void onClick(View v) {
        		  
        		  if(usuario!=null)
        		  {
        			 //Actualito los datos del usuario
        			Localitat loc = localitat_triada(cmbOpciones);
        			if(loc!=null)
        				Actualitzar_usuari(usuario, txtNombre.getText().toString(), txtpass.getText().toString(), loc);
        		  }
        		  else
        		  {
        		  // Undoes every change made when entering registration mode, including clearing
        		  // the Registro flag.
        		  btnLogin.setVisibility(View.VISIBLE);
        		  nompass.setText("Contrasenya");
        		  txtpass2.setVisibility(View.GONE);
        		  btnRegistrar.setText("Registrar");
        		  btnContinuar.setText("Continuar sense Registrar");
        		  cmbOpciones.setVisibility(View.GONE);
        		  Registro = false;
        		  }
        		  
        	  }
        	  
        	 
      	});

    
    
     }

	    /**
	     * Returns false with an alert when the name is empty or still equals "Usuari", or when the
	     * first password is empty. In registration mode it also requires a non-empty confirmation.
	     * Each failure shows one alert and stops at the first failed check.
	     */
	    public boolean valido_campos()
        {
      	  	  if(txtNombre.getText().toString().equals("") || txtNombre.getText().toString().equals("Usuari") || txtpass.getText().toString().equals("") )
      	  	  {
      	  		  alerta("Es obligatori omplir l'usuari i la contrasenya per poder iniciar sessió o actualitzar les dades");
      	  		 return false;
      	  	  }
      	  if(Registro)
      	  {
      	  		  if(txtpass2.getText().toString().equals("") || txtpass.getText().toString().equals("") )
      	  		  {
      	  			  alerta("Es obligatori omplir la contrasenya i confirmació de la contrasenya per poder registrar-se");
      	  			 return false;
      	  		  }    	  		  	  	
      	  }
      	  return true;
        }
	// La localitat triada a l'spinner, o null (amb un avis) si no s'han pogut obtenir les localitats
	private Localitat localitat_triada(Spinner cmbOpciones)
	{
		// A negative position, meaning nothing is selected, is rejected too, so the index below is
		// never negative. The spinner was filled from datos, which has the same length as
		// listaLoc.
		if(listaLoc==null || cmbOpciones.getSelectedItemPosition()<0)
		{
			alerta("No s'han pogut obtenir les localitats");
			return null;
		}
		return listaLoc[cmbOpciones.getSelectedItemPosition()];
	}
	/**
	 * Linear search returning the first index whose name equals nombre. It returns -1 when there
	 * is none, which includes an empty datos after a failed load.
	 */
	private int miro_posicion_localidad(String nombre)
	{
		for(int i=0;i<datos.length;i++)
 	 	   if(nombre.toString().equals(datos[i].toString()))
 	 	   {
 	 		   return i;
 	 	   }
		return -1;
	}
	
	 /**
	  * Fetches all localities with GetLocalitats, then makes one GetPlatgesLocalitat call per
	  * locality. With n localities this costs n+1 blocking requests on the calling thread. Any
	  * exception is caught and shown through alerta.
	  */
	 private void obtenerItems() {
		 
	        String NAMESPACE = "http://elmeuserveiweb.net/";
		    String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
		    String METHOD_NAME ="GetLocalitats";
		    String SOAP_ACTION="http://elmeuserveiweb.net/GetLocalitats";
		    
			// Paso 1: Creamos el objeto SoapObject enlazandolo con el
			// namespace y el nombre del método
		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			// Paso 2: Generamos el "envoltorio" para el request Web
		    int SOAP_VERSION = SoapEnvelope.VER11; // version de SOAP
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet=true; //configuramos para .NET
			
			// introducimos el request en el envoltorio
			envelope.setOutputSoapObject(request);
			
			// Paso 3: Creamos el objeto HttpTransportSE con la direccion
			// URL del WS
			HttpTransportSE transporte = new HttpTransportSE(URL);
			
			try{				
		    	transporte.call(SOAP_ACTION, envelope);
		    	// The response is cast to SoapObject, with one child per locality.
		    	SoapObject resSoap =(SoapObject)envelope.getResponse();
		    	
		    	  // Both arrays are sized from the same property count, so datos[i] always names
		    	  // listaLoc[i].
		    	  listaLoc= new Localitat[resSoap.getPropertyCount()];
		    	  datos= new String[listaLoc.length];
		    	  
                  for(int i=0;i<listaLoc.length;i++)
                  {
                    SoapObject ic = (SoapObject)resSoap.getProperty(i);
                    // Child properties are read by position: 1 and 0 in that order, then a
                    // constant "1" in the third argument, then 3 and 4. Property 2 is not read.
                    Localitat loc = new Localitat(ic.getProperty(1).toString(),ic.getProperty(0).toString(),"1",ic.getProperty(3).toString(),ic.getProperty(4).toString());
                    // The same property 1 value is sent as id_localitat, so each locality triggers
                    // a separate beach request here.
                    loc.llista_p = res_platges_localitat(ic.getProperty(1).toString());
                    listaLoc[i]=loc;
                    datos[i] = loc.Nombre.toString();
                  }
		    
		    }catch(Exception e)
		    {
		    	alerta("Error!" +e.toString()); 
		    }
		}
	 /**
	  * Builds one Platges per child of the GetPlatgesLocalitat response from child properties 0 to
	  * 5, in constructor order.
	  */
	 public ArrayList<Platges> res_platges_localitat(String id_localitat)
	 {
		 	String NAMESPACE = "http://elmeuserveiweb.net/";
		    String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
		    String METHOD_NAME ="GetPlatgesLocalitat"; //el procedimiento
		    String SOAP_ACTION="http://elmeuserveiweb.net/GetPlatgesLocalitat";
		    
			// Paso 1: Creamos el objeto SoapObject enlazandolo con el
			// namespace y el nombre del método
		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			// Paso 2: Generamos el "envoltorio" para el request Web
		    int SOAP_VERSION = SoapEnvelope.VER11; // version de SOAP
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet=true; //configuramos para .NET
			
			request.addProperty("id_localitat", id_localitat);//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
			
			// introducimos el request en el envoltorio
			envelope.setOutputSoapObject(request);
			
			// Paso 3: Creamos el objeto HttpTransportSE con la direccion
			// URL del WS
			HttpTransportSE transporte = new HttpTransportSE(URL);
			// Created outside the try, so a failed call still returns a non-null list. That list
			// holds whatever was added before the exception, possibly nothing.
			ArrayList<Platges> platges_disp = new ArrayList<Platges>();
			
			try{				
		    	transporte.call(SOAP_ACTION, envelope);
		    	SoapObject resSoap =(SoapObject)envelope.getResponse();
		    	
		    	 Platges listaPlatges[]= new Platges[resSoap.getPropertyCount()];
		    	 
                for(int i=0;i<listaPlatges.length;i++)
                {
                  SoapObject ic = (SoapObject)resSoap.getProperty(i);
                  //id,Nombre,latitud, longitud,id_localidad, id_usuario
                  Platges pl = new Platges(ic.getProperty(0).toString(),ic.getProperty(1).toString(),ic.getProperty(2).toString(),ic.getProperty(3).toString(),ic.getProperty(4).toString(),ic.getProperty(5).toString());
                  listaPlatges[i]=pl;
                  platges_disp.add(pl);
                }
		    }
		    catch(Exception e)
		    {
		    	alerta("Error!" +e.toString()); 
		    }
		    return platges_disp;
	 }

	 /**
	  * Returns 0 and stores the first user in the response in usuario. Returns -1 when the
	  * response is null or has no children, or when the call throws. usuario is written only on
	  * success.
	  */
	 public int Login(String usuari, String pass)
	 {
		    String NAMESPACE = "http://elmeuserveiweb.net/";
		    String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
		    String METHOD_NAME ="Login"; //el procedimiento
		    String SOAP_ACTION="http://elmeuserveiweb.net/Login";
		    
			// Paso 1: Creamos el objeto SoapObject enlazandolo con el
			// namespace y el nombre del método
		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			// Paso 2: Generamos el "envoltorio" para el request Web
		    int SOAP_VERSION = SoapEnvelope.VER11; // version de SOAP
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet=true; //configuramos para .NET
			
			// Both values are sent as plain strings. pass may be empty, which is how the register
			// flow probes a name.
			request.addProperty("usuari", usuari.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
			request.addProperty("pass", pass.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
			// introducimos el request en el envoltorio
			envelope.setOutputSoapObject(request);
			
			// Paso 3: Creamos el objeto HttpTransportSE con la direccion
			// URL del WS
			HttpTransportSE transporte = new HttpTransportSE(URL);
	
			try{				
					        // Paso 4: Invocamos al servicio
			    transporte.call(SOAP_ACTION, envelope);
			    // Paso 5: Obtenemos el resultado del servicio del envoltorio de la respuesta
			    SoapObject resSoap =(SoapObject)envelope.getResponse();
			    if(resSoap==null)
			    	return -1;
	    	  
		    	  Usuari listaUsuaris[]= new Usuari[resSoap.getPropertyCount()];
		    	  for(int i=0;i<listaUsuaris.length;i++)
		    	  {
			    		  SoapObject ic = (SoapObject)resSoap.getProperty(i);
			    		  //id, nombre,pass, id_localidad
			    		  Usuari user = new Usuari(ic.getProperty(0).toString(),ic.getProperty(1).toString(),ic.getProperty(2).toString(),get_Localitat(ic.getProperty(3).toString()).Nombre);
			    		  usuario=user;
			    		  // Returning inside the loop means only the first child is ever used.
			    		  return 0;
		    	  }
		    	  
	
			}
			catch(Exception e)
			{
			    	alerta("Error!" +e.toString()); 
			    	
			}
			return -1;
	 }
	 /**
	  * The service answers with one primitive. "-1" means failure. Any other value is taken as the
	  * new user's id and stored in usuario with the submitted name, password and locality name.
	  * Returns 0 on success and -1 on failure or exception.
	  */
	 public int Registre(String usuari, String pass,Localitat loc)
	 {
			    String NAMESPACE = "http://elmeuserveiweb.net/";
			    String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
			    String METHOD_NAME ="Registre"; //el procedimiento
			    String SOAP_ACTION="http://elmeuserveiweb.net/Registre";
			    
				// Paso 1: Creamos el objeto SoapObject enlazandolo con el
				// namespace y el nombre del método
			    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				request.addProperty("usuari", usuari.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
				request.addProperty("pass", pass.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
				// Only the locality id is sent; the locality name is kept locally for the Usuari
				// built below.
				request.addProperty("localidad", loc.id.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta

				// Paso 2: Generamos el "envoltorio" para el request Web
			    int SOAP_VERSION = SoapEnvelope.VER11; // version de SOAP
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
				envelope.dotNet=true; //configuramos para .NET
				// introducimos el request en el envoltorio
				envelope.setOutputSoapObject(request);
				
				// Paso 3: Creamos el objeto HttpTransportSE con la direccion
				// URL del WS
				HttpTransportSE transporte = new HttpTransportSE(URL);
		
				try{				
						        // Paso 4: Invocamos al servicio
				    transporte.call(SOAP_ACTION, envelope);
				    // Paso 5: Obtenemos el resultado del servicio del envoltorio de la respuesta
				    SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
				    // The reply must be a SoapPrimitive here, not a SoapObject. Any other type
				    // makes the cast throw and ends in the catch with -1.
				    String res = resultado_xml.toString();
			
		    	  
    		  if(res.equals("-1"))
    		  {//error
    			  usuario = null;
    			  return -1;
    		  }
    		  else
    		  {
    			  Usuari user = new Usuari(res,usuari,pass,loc.Nombre);
    			  usuario=user;
    			  return 0;
    		  }
		    	  
		
				}
				catch(Exception e)
				{
				    	alerta("Error!" +e.getMessage()); 
				    	
				}
				return -1;
		 }
		 /**
		  * Sends the user's existing id with the new name, password and locality id. On "-1" it
		  * sets usuario to null. On any other reply it rebuilds usuario with the same id and new
		  * values and confirms with an alert. Nothing is returned, so callers see the outcome only
		  * through usuario and the dialogs.
		  */
		 public void Actualitzar_usuari(Usuari usuari, String nom, String pass,Localitat loc)
		 {
				    String NAMESPACE = "http://elmeuserveiweb.net/";
				    String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
				    String METHOD_NAME ="actualitzo_usuari"; //el procedimiento
				    String SOAP_ACTION="http://elmeuserveiweb.net/actualitzo_usuari";
				    
					// Paso 1: Creamos el objeto SoapObject enlazandolo con el
					// namespace y el nombre del método
				    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					
					// The id comes from the user passed in, so the update targets that existing
					// account even when the name changes.
					request.addProperty("id", usuari.getid());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
					request.addProperty("nombre", nom.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
					request.addProperty("pass", pass.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
					request.addProperty("localitat", loc.id.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta

					// Paso 2: Generamos el "envoltorio" para el request Web
				    int SOAP_VERSION = SoapEnvelope.VER11; // version de SOAP
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
					envelope.dotNet=true; //configuramos para .NET
					// introducimos el request en el envoltorio
					envelope.setOutputSoapObject(request);
					
					// Paso 3: Creamos el objeto HttpTransportSE con la direccion
					// URL del WS
					HttpTransportSE transporte = new HttpTransportSE(URL);
			
					try{				
							        // Paso 4: Invocamos al servicio
					    transporte.call(SOAP_ACTION, envelope);
					    // Paso 5: Obtenemos el resultado del servicio del envoltorio de la respuesta
					    SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
					    String res = resultado_xml.toString();
				    	  
	    			  if(res.equals("-1"))
	    			  {
	    				  // A later continue click then takes its login-layout branch, since
	    				  // usuario is null.
	    				  usuario=null;
	    			  }
	    			  else
	    			  {
	    				  Usuari user = new Usuari(usuari.getid(),nom,pass,loc.Nombre);
	    				  usuario=user;
	    				  alerta("les dades se han actualitzat correctament");
	    			  }
	    			 
			    	  
			
					}
					catch(Exception e)
					{
					    	alerta("Error!" +e.getMessage()); 
					    	
					}
					
			 }
	 /**
	  * Returns the first locality in the GetLocalitat response, mapped with the same property
	  * order as obtenerItems but without loading its beaches. Returns null when the response has
	  * no children or the call throws.
	  */
	 public Localitat get_Localitat(String id_localitat)
	 {
		 String NAMESPACE = "http://elmeuserveiweb.net/";
		   String URL="http://203.0.113.10/servicioweb/ServicioPlatges.asmx";
		   String METHOD_NAME ="GetLocalitat";
		   String SOAP_ACTION="http://elmeuserveiweb.net/GetLocalitat";
		    
			// Paso 1: Creamos el objeto SoapObject enlazandolo con el
			// namespace y el nombre del método
		   SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			// Paso 2: Generamos el "envoltorio" para el request Web
		   int SOAP_VERSION = SoapEnvelope.VER11; // version de SOAP
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet=true; //configuramos para .NET
			
			request.addProperty("id_localitat", id_localitat.toString());//ponemos los parametros del servidor y los enviamos con el call, sus tipos no los hace falta
			// introducimos el request en el envoltorio
			envelope.setOutputSoapObject(request);
			
			// Paso 3: Creamos el objeto HttpTransportSE con la direccion
			// URL del WS
			HttpTransportSE transporte = new HttpTransportSE(URL);
			
			try{				
		    	transporte.call(SOAP_ACTION, envelope);
		    	SoapObject resSoap =(SoapObject)envelope.getResponse();
		    	
		    	  // This local array shadows the field of the same name; the field is not changed
		    	  // here.
		    	  Localitat listaLoc[]= new Localitat[resSoap.getPropertyCount()];
                  for(int i=0;i<listaLoc.length;i++)
                  {
                    SoapObject ic = (SoapObject)resSoap.getProperty(i);
                    Localitat loc = new Localitat(ic.getProperty(1).toString(),ic.getProperty(0).toString(),"1",ic.getProperty(3).toString(),ic.getProperty(4).toString());
                    return loc;
                  }
		    	  return null;
		    }catch(Exception e)
		    {
		    	alerta("Error!" +e.toString()); 
		    }
		    return null;
		}
	 /**
	  * Shows a cancelable dialog titled "Avis". show does not block, so code after a call keeps
	  * running while the dialog is open, and several calls in a row stack dialogs.
	  */
	 public void alerta (String cadena)
	    {
	    	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			// set message
			dialogBuilder.setMessage(cadena);
			//stablecemos propiedades
			dialogBuilder.setCancelable(true).setTitle("Avis");
			//creamos el dialog
			AlertDialog alerta = dialogBuilder.create();
			//lo mostramos
			alerta.show();
	    }
}
