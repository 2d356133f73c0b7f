/*
 * Holds a user's id, name, password and locality so the user can be passed between activities as a
 * Parcelable extra. writeToParcel writes the four strings, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.example.IbizaBeachPAC3;

import android.os.Parcel;
import android.os.Parcelable;

public class Usuari implements Parcelable
{
	//Propietats dels objectes
    private String id;
    private String Nombre;
    private String password;
    private String localidad;

    //Constructor amb parámetres
    public Usuari( String id,String Nom,String pass,String local)
    {
    	this.id = id;
    	this.Nombre=Nom;
    	this.password=pass;
    	this.localidad=local;
    }
 
    //Constructor sense parámetres
    public Usuari()
    {
    	this.id = "";
    	this.Nombre= "";
    	this.password="";
    	// Unlike the other fields, locality starts as null rather than as an empty string.
    	this.localidad=null;
    }
    
    //Setters i Getters de les propietats
    public String getid() {
        return id;
    }
    public void setid(String id_usu) {
        this.id = id_usu;
    }
    public String getNombre() {
        return Nombre;
    }
    public void setNombre(String nombre) {
        this.Nombre = nombre;
    }
    public String getPass() {
        return password;
    }
    public void setLocalitat(String local) {
        this.localidad = local;
    }
    public String getLocalitat() {
        return localidad;
    }

    //Implementació de la interficie Parcelable
    public Usuari( Parcel parcel )
    {
        // Defaults are set first, then every field is overwritten from the parcel.
        this();
        readFromParcel( parcel );
    }
    
    public static final Parcelable.Creator<Usuari> CREATOR= new Parcelable.Creator<Usuari>()
    		{
		    	public Usuari createFromParcel( Parcel parcel ) 
		    	{
		    		return new Usuari( parcel );
		    	} 
		    	
		    	public Usuari[] newArray( int size ) 
		    	{ return new Usuari[ size ]; }
    		};
     	
    public int describeContents(){
 	  return 0;
    }
 	    
	 public void writeToParcel( Parcel parcel, int flags ) 
    {
    	parcel.writeString( id );
    	parcel.writeString( Nombre );
        parcel.writeString( password );
    	parcel.writeString( localidad );
    }
     
    public void readFromParcel( Parcel parcel )
    {          
        // Reads must follow the exact order used in writeToParcel (id, name, password, locality),
        // or values end up in the wrong fields.
        id= parcel.readString();
    	Nombre= parcel.readString();
    	password=parcel.readString();
    	localidad=parcel.readString();
    }
 
}
