/*
 * Builds an Intent for the afegirplatja activity that carries latitude and longitude as strings,
 * plus the user, under the keys "latitud", "longitud" and "usuario".
 */
package com.example.IbizaBeachPAC3;

import android.content.Context;
import android.content.Intent;

public class IntentPlatja extends Intent{

	public IntentPlatja(Context packageContext, String latitud,String longitud,Usuari usu) {
		super(packageContext, afegirplatja.class);
		this.putExtra("longitud",longitud);
		this.putExtra("latitud",latitud);
		this.putExtra("usuario", usu);
		
	} 

}
