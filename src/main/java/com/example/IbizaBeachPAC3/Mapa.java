/*
 * Shows beaches as tappable markers on a map and, when asked, the driving route from the device to
 * one beach. onCreate reads the intent extras: with a locality it draws that locality's beaches
 * from its own list and centres on it, otherwise pintarPlatges fetches every beach from a SOAP
 * service and draws it. If a target beach or ubicacio 1 was passed, comenzarLocalizacion starts
 * GPS updates. Each fix clears the overlays, stores the position in latitud_act and longitud_act,
 * redraws the beaches (filtered by distance in nearby mode), and adds the route and a
 * current-position marker. Failures reach the user through sms and alerta dialogs.
 */
package com.example.IbizaBeachPAC3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The activity implements LocationListener and OnLongClickListener itself, but
 * comenzarLocalizacion registers a separate anonymous listener, and the long press that starts
 * IntentPlatja is detected in MapaItemOverlay.onTouchEvent, not in onLongClick here.
 */
public class Mapa extends MapActivity implements LocationListener,OnLongClickListener {
	private ListView lstClientes;
	private MapView mapa = null;
	private MapController controlMapa = null;
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private MyLocationOverlay mOverlayLocation;
    private Localitat localitat;
    private boolean isPotentialLongPress;
	private LocationManager locManager;
	private LocationListener locListener;
	/**
	 * Holds the message of the last failed pintarPlatges call, which callers show with alerta
	 * after a return value of 1.
	 */
	private String sms;
	/**
	 * Current position in microdegrees (degrees times 1E6), null until the first GPS fix;
	 * pintarPlatges applies its nearby filter only once both values are set, so before that every
	 * beach is drawn.
	 */
	private Double latitud_act;
	private Double longitud_act;
	/**
	 * Set from the "ubicacio" extra; 1 selects nearby mode, in which GPS tracking starts and only
	 * beaches close to the current position are drawn.
	 */
	private int ubicacio=0;
	
	/**
	 * Logged-in user from the extras, or null; it is handed to every MapaItemOverlay, which only
	 * reacts to long presses when it is non-null.
	 */
	Usuari usuario = null;
	/**
	 * Target beach for the route; when non-null, each GPS fix draws a route from the current
	 * position to it.
	 */
	Platges platja = null;
	/**
	 * Arrival flag used by pintar_ruta: the alert requires llegue 0 and sets it to 1, and any
	 * later call that doesn't alert sets it back to 0, so the fix right after an alert resets it
	 * instead of alerting again.
	 */
	int llegue=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapa);

		// -----Obtenemos el Objeto Map---------
		mapa = (MapView) findViewById(R.id.mapa);

		// ----Establecemos soporte para ZOOM---
		mapa.setBuiltInZoomControls(true);

		// ----- Obtenemos el Controlador Mapa----
		controlMapa = mapa.getController();
		
        localitat=null;
		
	    LinearLayout capa_usuari = (LinearLayout) findViewById(R.id.linearlayout_um);
	    
	    registerForContextMenu(mapa);

		// Capturamos los datos si los hay...
		Bundle extra = getIntent().getExtras();

		// Si hay datos..
		if (extra != null) {
			// getParcelable returns null for an absent key, so usuario, platja and localitat can
			// each stay null, and getInt gives 0, leaving nearby mode off.
			usuario = extra.getParcelable("usuario");
			platja = extra.getParcelable("platja");
			ubicacio = extra.getInt("ubicacio");

			//Existe algún usuario logueado...
			if (usuario != null) {
				// Only logged-in users get this hint, because MapaItemOverlay ignores long presses
				// when the user is null.
				alerta("Per a poder afegir una platja, pressiona durant un segon el punt que vols afegir");
			}

			localitat = extra.getParcelable("localitat");
			
			if (localitat!=null) {
				
	               // An empty beach list skips the markers but still centres the map on the
	               // locality.
	               if (localitat.llista_p.size()>0) {
				
					//Pintamos el marcador en la localidad 
					for (int i=0;i<localitat.llista_p.size();i++) {
					

						Platges mi_playa = localitat.llista_p.get(i);
					    // Coordinates arrive as strings; a malformed value makes parseDouble throw
					    // NumberFormatException, which nothing in onCreate catches.
					    Double mi_lat = Double.parseDouble(mi_playa.getLatitud());
					    Double mi_long = Double.parseDouble(mi_playa.getLongitud());
					    
					    // The maps API takes integer microdegrees, so degrees are scaled by 1E6
					    // and truncated by intValue; for example 38.9861 becomes 38986100.
					    Double latitud= mi_lat * 1E6;
						Double longitud = mi_long * 1E6;
						
						List<Overlay> capas = mapa.getOverlays();
						GeoPoint point = new GeoPoint(latitud.intValue(),
								longitud.intValue());
						Drawable marcador = getResources().getDrawable(
								R.drawable.iconos_playa);
						// Each beach gets its own overlay holding one item; tapping it starts
						// IntentComentari with this beach, the locality and the user attached.
						MapaItemOverlay itemizedoverlay = new MapaItemOverlay(marcador, this, localitat,usuario,mi_playa);
						// Title is the beach id and snippet its name; the overlay's onTap forwards
						// both to IntentComentari.
						OverlayItem overlayitem = new OverlayItem(point, mi_playa.getid(), mi_playa.getNombre());
						itemizedoverlay.addOverlay(overlayitem);
						capas.add(itemizedoverlay);
						
					}// Fin For 
					
	               //Centramos el mapa a la localitat
					Double mi_lat = Double.parseDouble(localitat.longitud);
				     Double mi_long = Double.parseDouble(localitat.latitud);
				     
				     Double latitud= mi_lat * 1E6;
					 Double longitud = mi_long * 1E6;
					GeoPoint loc = new GeoPoint(latitud.intValue(),
							longitud.intValue());
					controlMapa.setCenter(loc);
					controlMapa.setZoom(13);	
								
				} else {
			
				     Double mi_lat = Double.parseDouble(localitat.longitud);
				     Double mi_long = Double.parseDouble(localitat.latitud);
				     
				     Double latitud= mi_lat * 1E6;
					 Double longitud = mi_long * 1E6;
					GeoPoint loc = new GeoPoint(latitud.intValue(),
							longitud.intValue());
					controlMapa.setCenter(loc);
					controlMapa.setZoom(13);	

				}//FIn comprobar si hay platgés...
				
			} else {

				//Pintamos todas las playas por sus localidades
				int f = pintarPlatges(mapa,localitat,usuario);

				// pintarPlatges returns 0 after drawing every fetched beach; on 0 the map is
				// centred on a fixed point at zoom 11, on 1 the text it stored in sms is shown
				// instead.
				if (f == 0) {
					// These values are already in microdegrees, so intValue gives 38986100 and
					// 1395950 without further scaling.
					Double latitud = 3.89861E7;
					Double longitud = 1.39595E6;
					GeoPoint loc = new GeoPoint(latitud.intValue(),
							longitud.intValue());
					controlMapa.setCenter(loc);
					controlMapa.setZoom(11);
					

				} else {
					alerta(sms);
				}

				
			}
			 		
		} else {

			// No hay usuario logueado...
			capa_usuari.setVisibility(View.GONE);

			// Pintamos todas las playas
            int f = pintarPlatges(mapa,localitat,usuario);

			// Same handling as the branch with extras; here usuario is still null, so the markers
			// ignore long presses.
			if (f == 0) {
				Double latitud = 3.89861E7;
				Double longitud = 1.39595E6;
				GeoPoint loc = new GeoPoint(latitud.intValue(),
						longitud.intValue());
				controlMapa.setCenter(loc);
				controlMapa.setZoom(11);
				

			} else {
				alerta(sms);
			}

		   }
		
		//Si se ha pedido la ruta a una playa o buscar las playas cercanas
		if (platja!=null || ubicacio==1) {
			 // Runs after the initial drawing; the first fix passed to mostrarPosicion clears
			 // every overlay and redraws it, and a null last known location only shows a waiting
			 // alert until updates arrive.
			 comenzarLocalizacion();
		}
		

	}
	
	/**
	 * Builds a Directions API request for the two points and turns the reply into a Route through
	 * GoogleParser.parse.
	 */
	private Route directions(final GeoPoint start, final GeoPoint dest) { 
		String jsonURL = "http://maps.googleapis.com/maps/api/directions/json?"; 
		final StringBuffer sBuf = new StringBuffer(jsonURL);
		sBuf.append("origin="); 
		// GeoPoints hold microdegrees, so dividing by 1E6 gives decimal degrees; 38986100 becomes
		// 38.9861.
		sBuf.append(start.getLatitudeE6()/1E6); 
		sBuf.append(','); sBuf.append(start.getLongitudeE6()/1E6);
		sBuf.append("&destination="); sBuf.append(dest.getLatitudeE6()/1E6);
		sBuf.append(','); sBuf.append(dest.getLongitudeE6()/1E6);
		sBuf.append("&sensor=true&mode=driving");
		final Parser parser = new GoogleParser(sBuf.toString());
		return parser.parse();
		}

	// Obtiene las playas del servicio web y las pinta en el mapa (0 = correcto, 1 = error)
	public int pintarPlatges(final MapView mapa, Localitat localitat, Usuari usuario) {


		// Calls the GetPlatges SOAP operation with no parameters; each property of the response is
		// one beach whose first six properties feed the Platges constructor in that order. Every
		// beach is drawn as its own overlay on mapa, and the method returns 0 after the loop, or 1
		// with the exception text stored in sms.
		String NAMESPACE = "http://soap-service.example/";
		String URL = "http://203.0.113.1/servicioweb/ServicioPlatges.asmx";
		String METHOD_NAME = "GetPlatges";
		String SOAP_ACTION = "http://soap-service.example/" + METHOD_NAME;

		// CREAR OBJETO INPUT SOAP
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// CREAR SOBRE SOAP
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Makes ksoap2 build the envelope in the form ASP.NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(URL);

		// Any failure, whether network, parsing or a cast, lands in the single catch; overlays
		// added before the failure stay on the map.
		try {
			transporte.call(SOAP_ACTION, envelope);
			SoapObject resSoap = (SoapObject) envelope.getResponse();

			// An empty response gives a zero-length array, so nothing is drawn and 0 is still
			// returned.
			Platges[] listaPlatges = new Platges[resSoap.getPropertyCount()];

			for (int i = 0; i < listaPlatges.length; i++) {
				SoapObject ic = (SoapObject) resSoap.getProperty(i);

				Platges mi_playa = new Platges(ic.getProperty(0)
						.toString(), ic.getProperty(1).toString(), ic
						.getProperty(2).toString(), ic.getProperty(3)
						.toString(), ic.getProperty(4).toString(), ic
						.getProperty(5).toString());

				Double latitud = 0.0;
				Double longitud = 0.0;
				
				// Obtenemos la latitud y longitud de la playa
				 latitud = Double.parseDouble(mi_playa.getLatitud()) * 1E6;
				 // Scaled to microdegrees to match latitud_act and longitud_act, which are scaled
				 // by 1E6 too.
				 longitud = Double.parseDouble(mi_playa.getLongitud()) * 1E6;

				// Planar distance on microdegree values: with the device at (38900000, 1400000)
				// and a beach at (38950000, 1450000) both differences are 50000, giving about
				// 70711, so the beach is drawn; outside nearby mode, or before a fix, every beach
				// is drawn.
				if (ubicacio == 1 && latitud_act!=null && longitud_act!=null) {
					//estamos en modo buscar playa mas cercana (distancia menor que 100000 en microgrados).				
				if (CalculaDistancia(latitud_act.toString(), longitud_act.toString(), latitud.toString(),
							longitud.toString()) < 100000.0) {
	
					List<Overlay> capas = mapa.getOverlays();
					GeoPoint point = new GeoPoint(latitud.intValue(),
							longitud.intValue());
					Drawable marcador = getResources().getDrawable(
							R.drawable.iconos_playa);
					MapaItemOverlay itemizedoverlay = new MapaItemOverlay(
							marcador, this,localitat,usuario,mi_playa);
					OverlayItem overlayitem = new OverlayItem(point,
							mi_playa.getid(), mi_playa.getNombre());
					itemizedoverlay.addOverlay(overlayitem);
					capas.add(itemizedoverlay);
	
				}
			
				} else {				
					List<Overlay> capas = mapa.getOverlays();
					GeoPoint point = new GeoPoint(latitud.intValue(),
							longitud.intValue());
					Drawable marcador = getResources().getDrawable(
							R.drawable.iconos_playa);
					MapaItemOverlay itemizedoverlay = new MapaItemOverlay(
							marcador, this,localitat,usuario,mi_playa);
					OverlayItem overlayitem = new OverlayItem(point,
							mi_playa.getid(), mi_playa.getNombre());
					itemizedoverlay.addOverlay(overlayitem);
					capas.add(itemizedoverlay);
				}
			
			}// Fin del For
			
			return 0;
			
		} catch (Exception e) {
			sms = "Error!" + e.toString();
			return 1;
		}

	}

	
	/**
	 * Shows a cancelable dialog titled "Avis" with the given text and returns at once without
	 * waiting for the user.
	 */
	public void alerta(String cadena) {
		// Configurar la alerta
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(cadena);
		dialogBuilder.setCancelable(true).setTitle("Avis");
		AlertDialog alertdlg = dialogBuilder.create();

		// Mostrar la alerta
		alertdlg.show();
	}
	
	/**
	 * Returns true only for strings Integer.parseInt accepts, such as "42" or "-7"; "1.5", an
	 * empty string, values beyond int range and null all raise NumberFormatException and give
	 * false.
	 */
	public static boolean esnumero(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException nfe) {

			return false;
		}

	}
	
	/**
	 * Shows the last known GPS fix at once, then asks for a fix every 15000 ms with no minimum
	 * distance; the listener is kept in locListener so onDestroy can unregister it, and every fix
	 * goes to mostrarPosicion.
	 */
	private void comenzarLocalizacion() {
		       // Obtenemos una referencia al LocationManager
				 locManager =(LocationManager)getSystemService(Context.LOCATION_SERVICE); 
		       // Obtenemos la última posición conocida
		       Location loc=locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);   
		 
		       //Mostramos la última posición conocida
		        mostrarPosicion(loc); 		        
		        
		       // Nos registramos para recibir actualizaciones de la posición 
		       locListener = new LocationListener() {     
		           public void onLocationChanged(Location location) {            
		                        mostrarPosicion(location);            
		                                  } 
		           
		                  // Provider changes only raise a dialog; tracking is neither stopped nor
		                  // restarted here.
		                  public void onProviderDisabled(String provider) {  
		                       alerta("GPS DesActivat");
		                                  }           
		                  public void onProviderEnabled(String provider) { 
		                       alerta("GPS Activat");
		                                  }           
		                  public void onStatusChanged(String provider, int status, Bundle extras) { 
		                       Log.i("", "Provider Status: " + status);      
		                                  }     
		                  };        
             // Update every 15 seconds...             
		                  locManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 15000, 0, 
		                             locListener);
		         }   

	
	/**
	 * Redraws everything for one fix. Overlays are cleared first so markers and routes from
	 * earlier fixes don't pile up, and latitud_act and longitud_act are set before pintarPlatges
	 * because its nearby filter reads them. With a target beach and a successful fetch it adds the
	 * route and a marker at the device; without a target beach it adds only the marker, even if
	 * the fetch failed; with a target beach and a failed fetch it shows sms. A null location shows
	 * a waiting alert and changes nothing.
	 */
	private void mostrarPosicion(Location loc) {    
         if(loc != null)    
         {     
        	 //Pintamos todas las playas por sus localidades
        	 mapa.getOverlays().clear();
        	 
        	 
        	 latitud_act=loc.getLatitude() * 1E6;
	   		 longitud_act=loc.getLongitude() * 1E6;
	   	
        	                            
	   		 int f=pintarPlatges(mapa,localitat,usuario); 	
        	 
        	 if (f==0 && platja!=null) {
        		   		// The route needs integer microdegree points; the destination is parsed
        		   		// from the beach's string coordinates as in onCreate.
        		   		final GeoPoint srcGeoPoint = new GeoPoint( (int) (loc.getLatitude() * 1E6), (int) (loc.getLongitude() * 1E6));	        		 
	        		 final GeoPoint destGeoPoint = new GeoPoint( (int) (Double.parseDouble(platja.getLatitud())*1E6),(int) (Double.parseDouble(platja.getLongitud())*1E6));	        		 
	        		 pintar_ruta(srcGeoPoint,destGeoPoint);
	        		// Añadir marcador en la posición actual
			         List<Overlay> capas = mapa.getOverlays();
					GeoPoint origen = new GeoPoint(latitud_act.intValue(),
							longitud_act.intValue());
					Drawable marcador = getResources().getDrawable(
							R.drawable.marcador_google_maps);

					MapaItemOverlay itemizedoverlay = null;
					OverlayItem overlayitem = null;

					// With a user, the marker's title and snippet are the user's id and name, so
					// tapping it passes them to IntentComentari; otherwise both are empty strings.
					if (usuario != null) {
						itemizedoverlay = new MapaItemOverlay(marcador, this,
								localitat, usuario,platja);
						overlayitem = new OverlayItem(origen, usuario.getid(),
								usuario.getNombre());

					} else {
						itemizedoverlay = new MapaItemOverlay(marcador, this,
								localitat, usuario,platja);
						overlayitem = new OverlayItem(origen, "", "");

					}

					itemizedoverlay.addOverlay(overlayitem);
					capas.add(itemizedoverlay);

					// Centramos el punto...
					controlMapa.setCenter(origen);
					
					// Provocamos el repintado del mapa
		   	        mapa.postInvalidate();
        		 
        		 
        	 } else {
        		 
        		 if (platja!=null) {
        		 alerta(sms);
        		 } else {    			   			    	        		 

        	   		 
        	   		latitud_act=loc.getLatitude() * 1E6;
           		    longitud_act=loc.getLongitude() * 1E6;
            		 
        			// Añadir marcador en la posición actual
			         List<Overlay> capas = mapa.getOverlays();
					GeoPoint origen = new GeoPoint(latitud_act.intValue(),
							longitud_act.intValue());
					Drawable marcador = getResources().getDrawable(
							R.drawable.marcador_google_maps);

					MapaItemOverlay itemizedoverlay = null;
					OverlayItem overlayitem = null;

					if (usuario != null) {
						itemizedoverlay = new MapaItemOverlay(marcador, this,
								localitat, usuario,platja);
						overlayitem = new OverlayItem(origen, usuario.getid(),
								usuario.getNombre());

					} else {
						itemizedoverlay = new MapaItemOverlay(marcador, this,
								localitat, usuario,platja);
						overlayitem = new OverlayItem(origen, "", "");

					}

					itemizedoverlay.addOverlay(overlayitem);
					capas.add(itemizedoverlay);

					// Centramos el punto...
					controlMapa.setCenter(origen);
					
					// Provocamos el repintado del mapa
		   	        mapa.postInvalidate();
        		 
        	   		
        		 
        		 
        		 }//Fin del Else Platja null      		 
        		 
        	 }        	
         
         } else
        	 
        	 alerta("No s'ha detectat dades del gps, esperant a rebre...");

	}         


	/**
	 * Adds the route from directions as a blue RouteOverlay, animates to the start, then computes
	 * the distance between the two points to decide whether to show the arrival alert, gated by
	 * llegue.
	 */
	public void pintar_ruta(GeoPoint src, GeoPoint dst) { 
		Route route = directions(src, dst);
		RouteOverlay routeOverlay = new RouteOverlay(route, Color.BLUE);
		mapa.getOverlays().add(routeOverlay);
		mapa.getController().animateTo(src);
		
		Double src_lat = src.getLatitudeE6() * 1e6;
		Double src_long = src.getLongitudeE6() * 1e6;
		
		Double dst_lat = dst.getLatitudeE6() * 1e6;
		Double dst_long = dst.getLongitudeE6() * 1e6;
		
		Double distancia = CalculaDistancia(src_lat.toString(),src_long.toString(),dst_lat.toString(),dst_long.toString());
		
		if ((distancia.intValue()/100000000<10) && llegue==0) {
			llegue=1;
			alerta("Ha arribat al seu destí");
		} else {
			llegue=0;
		}
		

	}
	
	/**
	 * Plain Euclidean distance between two points given as numeric strings, in whatever unit they
	 * share; for example ("0","0","3","4") gives 5. Double.valueOf throws NumberFormatException on
	 * a non-numeric string, and this method does not catch it.
	 */
	public static double CalculaDistancia(String x_1, String y_1, String x_2, String y_2) {
		double cordX1 = Double.valueOf(x_1);
		double cordY1 = Double.valueOf(y_1);

		double cordX2 = Double.valueOf(x_2);
		double cordY2 = Double.valueOf(y_2);

		double respuesta = Math.sqrt(Math.pow((cordX2 - cordX1), 2)
				+ Math.pow((cordY2 - cordY1), 2));

		return respuesta;
		
		}

	/**
	 * MapActivity requires this method to be implemented.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	// Deixem de rebre posicions del GPS en tancar la pantalla
	@Override
	protected void onDestroy() {
		// locManager is set only by comenzarLocalizacion, which also creates locListener, so a
		// non-null listener means both exist.
		if (locListener != null) {
			locManager.removeUpdates(locListener);
		}
		super.onDestroy();
	}


	/**
	 * Handles a fix delivered to the activity itself the way mostrarPosicion does, but it draws
	 * the route whenever the fetch succeeds, so platja must be non-null here; a failed fetch shows
	 * sms and leaves only the beaches drawn before the failure.
	 */
	@Override
	public void onLocationChanged(Location loc) {
		   
        if(loc != null)    
        {    	 
        	
        	mapa.getOverlays().clear();
        	
        	final GeoPoint srcGeoPoint = new GeoPoint( (int) (loc.getLatitude() * 1E6), (int) (loc.getLongitude() * 1E6));      
        	
        	//Nos actualizamos conin los datos de geolaclidación
   		    latitud_act = loc.getLatitude() * 1E6;
   		    longitud_act = loc.getLongitude() * 1E6;
        	
        	 int f=pintarPlatges(mapa,localitat,usuario);	
        	
        	if (f==0) {
        	 final  GeoPoint destGeoPoint = new GeoPoint( (int) (Double.parseDouble(platja.getLatitud())*1E6),(int) (Double.parseDouble(platja.getLongitud())*1E6));
        	 pintar_ruta(srcGeoPoint,destGeoPoint);
			
			
		 	
	
	        // Añadir marcador en la posición actual
	         List<Overlay> capas = mapa.getOverlays();
			final GeoPoint origen = new GeoPoint(latitud_act.intValue(),
					longitud_act.intValue());
			Drawable marcador = getResources().getDrawable(
					R.drawable.marcador_google_maps);

			MapaItemOverlay itemizedoverlay = null;
			OverlayItem overlayitem = null;

			if (usuario != null) {
				itemizedoverlay = new MapaItemOverlay(marcador, this,
						localitat, usuario,platja);
				overlayitem = new OverlayItem(origen, usuario.getid(),
						usuario.getNombre());

			} else {
				itemizedoverlay = new MapaItemOverlay(marcador, this,
						localitat, usuario,platja);
				overlayitem = new OverlayItem(origen, "", "");

			}
			

			itemizedoverlay.addOverlay(overlayitem);
			capas.add(itemizedoverlay);

			// Centramos el punto...
			controlMapa.setCenter(origen);
			
			// Provocamos el repintado del mapa
   	        mapa.postInvalidate();
        	
        	} else {
        		
        		
        			alerta(sms);
        		
        	}
        	
   	        
   	
         }     
         
         else{    
         alerta("No s'ha detectat dades del gps, esperant a rebre...");

         }

		
	}
	 
	 

	/**
	 * These activity callbacks do nothing; the anonymous listener in comenzarLocalizacion reacts
	 * to provider changes for the registered updates.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	}


	@Override
	public void onProviderEnabled(String provider) {
		
	}


	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}


	/**
	 * Returning false leaves the event unconsumed, so other handlers still receive it.
	 */
	@Override
	public boolean onLongClick(View v) {
		return false;
	}		

	
}
