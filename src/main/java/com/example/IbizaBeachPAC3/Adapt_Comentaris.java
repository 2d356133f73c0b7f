/*
 * Renders each PlatjaUsuariComentari as a list row built from the miscomentaris layout: a fixed
 * icon, the author's name followed by " diu: ", a rating bar set to the score, and the comment
 * text. Each getView call inflates a fresh row and never reuses convertView.
 */
package com.example.IbizaBeachPAC3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapt_Comentaris extends ArrayAdapter {
	
	private Context MContext;//context
	private Usuari yo; //usuari actual
	/**
	 * Static, so every adapter instance reads the list handed to the most recently constructed
	 * one; getView indexes it by position.
	 */
	private static ArrayList <PlatjaUsuariComentari> miarray=new ArrayList<PlatjaUsuariComentari>(); //array de la classe PlatjaUsuariComentari
	
	//constructor
		public Adapt_Comentaris(Context context, int resource,ArrayList<PlatjaUsuariComentari> mis,Usuari mi ) {
			super(context, resource, mis);
			// The same list goes to the ArrayAdapter superclass, which takes the row count from
			// it.
			miarray=mis;
			MContext=context;
			yo=mi;
		}
		//mostra la vista
		public View getView(int position, View convertView,final ViewGroup parent){ 
			 View fila = null; // creamos el view
			// a partir del layout miscomentaris
		     LayoutInflater inflador = (LayoutInflater) MContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     fila = inflador.inflate(R.layout.miscomentaris, null);
		     
		     ImageView img=(ImageView) fila.findViewById(R.id.imageView1);
		     img.setImageDrawable(MContext.getResources().getDrawable(R.drawable.icono));
		     TextView usuario = (TextView) fila.findViewById(R.id.usuario);
		     usuario.setText(miarray.get(position).user.toString());
		     //obtenim la puntuació
		     RatingBar rat=(RatingBar) fila.findViewById(R.id.ratingBar1);
		     rat.setRating(miarray.get(position).puntuacio);
		     //obtenim el comentari
		     TextView com1 = (TextView) fila.findViewById(R.id.coment);
		     com1.setText(miarray.get(position).comentari.toString());
		     // Replaces the name set above with the same name plus the " diu: " suffix; only this
		     // value is shown.
		     usuario.setText(miarray.get(position).user.toString() +" diu: ");
		     
		        

		      return fila;
			}
}
