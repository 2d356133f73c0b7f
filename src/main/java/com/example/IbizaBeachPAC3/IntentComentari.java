/*
 * Builds an Intent for the comentaris activity that carries a beach id, beach name, town, user and
 * beach as extras, under keys the receiving activity must read back by the same names.
 */
package com.example.IbizaBeachPAC3;

import android.content.Context;
import android.content.Intent;

public class IntentComentari extends Intent{

	public IntentComentari(Context packageContext, String par,String nom_p,Localitat localidad,Usuari usuario,Platges pl) {
		super(packageContext, comentaris.class);
		this.putExtra("id_platja", par);
		this.putExtra("nom_platja",nom_p);
		this.putExtra("localitat", localidad);
		this.putExtra("usuario", usuario);
		this.putExtra("platja", pl);
		
	} 

}
