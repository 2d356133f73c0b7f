package com.example.IbizaBeachPAC3;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Hosts four tabs in a fixed order: 0 municipis, 1 mapa, 2 perfil, 3 ubicacio. setCurrentTab and
 * the "pestana" extra rely on these indexes, so every branch must add the tabs in this order.
 */
public class Container extends TabActivity {
	TabHost host;
	Intent intent_muni,intent_mapa,intent_perfil,intent_ubicacio;
	Usuari usuario=null; // objecte de tipus usuari
	Platges platja = null; // objecte de tipus Platges a nul 
	TextView nom_usu; //nom del usuari que s'ha iniciat sessió
	TextView localidad; //localitat del usuri que s'ha iniciat sessió
	FrameLayout capa = null; 
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Resources res = getResources(); 
		host = getTabHost(); 
		nom_usu =  (TextView)findViewById(R.id.usu_iniciat);
		localidad =  (TextView)findViewById(R.id.localitat);
		
		//definim les intencions, les activitats que mostraran els diferents tabs
		intent_mapa = new Intent(this, Mapa.class);
		intent_muni = new Intent(this, CercaMunicipi.class);
		intent_perfil = new Intent(this,Perfil.class);
		// Also opens Mapa. The "ubicacio" extra tells the two apart: 0 for the map tab and 1 for
		// this one.
		intent_ubicacio=new Intent(this,Mapa.class);
		
		LinearLayout capa_usuari = (LinearLayout)findViewById(R.id.linearlayout_um);
		// Hidden until a user arrives in the extras; then it shows the user's name and town.
		capa_usuari.setVisibility(View.GONE);
		
		//obtenim les dades que vénen de l'altre activitat
		Bundle extra = getIntent().getExtras();
		//si hi ha extra seguim el seu curs normal
		if (extra!=null){
		 Localitat loc = extra.getParcelable("localitat"); //obtenim la localitat
			   usuario=extra.getParcelable("usuario"); // obtenim l'usuari passat
			   // Any of these may be null if the sender did not put them.
			   platja=extra.getParcelable("platja"); //obtenim la platja seleccionada
			   //afegim tots els extras als intent's que utlitzarem a cadascu dels apartats del menu
			   intent_mapa.putExtra("platja", platja); // afagim l'hítem de platja

			// With a localitat, the map tab receives it and opens selected at index 1.
			if (loc!=null){ // si localitat diferent de null
				intent_mapa.putExtra("localitat", loc); // afagim l'hítem de localitat
				intent_mapa.putExtra("ubicacio", 0); // constant de ubicacio
			   	intent_mapa.putExtra("usuario", usuario);
			   	//afagim l'hítem de usuario
			   	intent_muni.putExtra("usuario", usuario);
			   	intent_perfil.putExtra("usuario", usuario);
			   	intent_ubicacio.putExtra("ubicacio", 1);
			   	intent_ubicacio.putExtra("usuario", usuario);
		    		   				
				   					  
			    host.addTab(host.newTabSpec("tab_1").setIndicator("", res.getDrawable(R.drawable.icon_municipi))
			    		  .setContent(intent_muni));	
				host.addTab(host.newTabSpec("tab_2").setIndicator("", res.getDrawable(R.drawable.icon_mapa))
				         .setContent(intent_mapa));
			
				host.addTab(host.newTabSpec("tab_3").setIndicator("", res.getDrawable(R.drawable.icon_perfil))
						.setContent(intent_perfil));
				host.addTab(host.newTabSpec("tab_4").setIndicator("", res.getDrawable(R.drawable.icon_ubicacio))
						.setContent(intent_ubicacio));
			    host.setCurrentTab( 1 ); 
			}
		
			else{
				//si la localitat ha sigut null, no l'afegim i la ubicació és 0
				intent_mapa.putExtra("ubicacio", 0); //contant ubicació
				intent_mapa.putExtra("usuario", usuario); //afagim l'hítem de usuario
				intent_muni.putExtra("usuario", usuario); 
				intent_perfil.putExtra("usuario", usuario);
				intent_ubicacio.putExtra("ubicacio", 1);
				intent_ubicacio.putExtra("usuario", usuario);
			    
			    //afegim als tabs que mostrarem el item
			    host.addTab(host.newTabSpec("tab_1").setIndicator("", res.getDrawable(R.drawable.icon_municipi))
			    		  .setContent(intent_muni));	
				host.addTab(host.newTabSpec("tab_2").setIndicator("", res.getDrawable(R.drawable.icon_mapa))
				         .setContent(intent_mapa));
				host.addTab(host.newTabSpec("tab_3").setIndicator("", res.getDrawable(R.drawable.icon_perfil))
						.setContent(intent_perfil));		
				host.addTab(host.newTabSpec("tab_4").setIndicator("", res.getDrawable(R.drawable.icon_ubicacio))
						.setContent(intent_ubicacio));				
				// getInt returns 0 when "pestana" is absent, so the municipis tab is shown.
				int pestana = extra.getInt("pestana");
			    host.setCurrentTab( pestana );			   				  
			 }
		}
		else{

            //no hi ha extres
		    	intent_mapa.putExtra("ubicacio", 0);
			    intent_mapa.putExtra("usuario", usuario);
			    intent_muni.putExtra("usuario", usuario);
			    intent_perfil.putExtra("usuario", usuario);
			    intent_ubicacio.putExtra("ubicacio", 1);
			    intent_ubicacio.putExtra("usuario", usuario);
			    
			    host.addTab(host.newTabSpec("tab_1").setIndicator("", res.getDrawable(R.drawable.icon_municipi))
			    		  .setContent(intent_muni));			    		    
			    host.addTab(host.newTabSpec("tab_2").setIndicator("", res.getDrawable(R.drawable.icon_mapa))
				         .setContent(intent_mapa));
				host.addTab(host.newTabSpec("tab_3").setIndicator("", res.getDrawable(R.drawable.icon_perfil))
						.setContent(intent_perfil));
				host.addTab(host.newTabSpec("tab_4").setIndicator("", res.getDrawable(R.drawable.icon_ubicacio))
						.setContent(intent_ubicacio));
			    // Index 2 opens the profile tab when no extras arrive, with usuario still null.
			    host.setCurrentTab(2);         
		}	
		
	
		if (usuario != null)
		{
			nom_usu.setText(usuario.getNombre());
			localidad.setText(usuario.getLocalitat());
			capa_usuari.setVisibility(View.VISIBLE);
			
		}
		else
		{
			capa_usuari.setVisibility(View.GONE);		
		}
			
		// Estableix el color de les pestanyes
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++)
			host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#067de5"));
	}
	
	/**
	 * Index of the visible tab, 0–3 in the order set in onCreate.
	 */
	public int res_actual_tab()
	{
		return host.getCurrentTab();
	}
	
	}
