/*
 * Holds one beach as strings (id, name, latitude, longitude, a locality id and a user id) plus a
 * list of scored user comments. It can be passed between Android components as a Parcelable.
 * Perfil builds instances from SOAP child properties through the six-string constructor.
 */
package com.example.IbizaBeachPAC3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Platges implements Parcelable  {
	private String id;
	private String Nombre;
	private String latitud;
	private String longitud;
	private String id_usuari;
	private String id_localitat;
	/**
	 * Starts empty in both constructors and is filled only through addComentari.
	 */
	private ArrayList<PlatjaUsuariComentari> PuntuacioComentari;
	//id,Nombre,latitud, longitud,id_localidad, id_usuario
	public Platges(String id, String Nombre, String lat, String longi,String id_localitat, String usuari)
	{
		this.id = id;
		this.Nombre = Nombre;
		this.latitud = lat;
		this.longitud = longi;
		this.id_usuari = usuari;
		this.id_localitat = id_localitat;
		this.PuntuacioComentari= new ArrayList<PlatjaUsuariComentari>();
	}
	public String getid()
	{
		return id;
	}
	public String getNombre() {
		return Nombre;
	}
	public void setNombre(String nombre) {
		Nombre = nombre;
	}
	public String getLatitud() {
		return latitud;
	}
	public void setLatitud(String lat) {
		this.latitud = lat;
	}
	public String getLongitud() {
		return longitud;
	}
	public void setLongitud(String longi) {
		this.longitud = longi;
	}
	public void setUsuari(String usuari) {
		this.id_usuari = usuari;
	}
	public String getUsuari()
	{
		return id_usuari;
	}
	/**
	 * puntu must be an integer string. It is parsed with Integer.parseInt, which throws
	 * NumberFormatException otherwise, and the int is widened to the float score. Only the user's
	 * name is kept, not the Usuari itself.
	 */
	public void addComentari(Usuari usuario, String coment, String puntu)
	{
		PlatjaUsuariComentari puntuUsu = new PlatjaUsuariComentari(usuario.getNombre(),coment,Integer.parseInt(puntu));
		this.PuntuacioComentari.add(puntuUsu);
	}
	/**
	 * Only the six strings travel through the parcel, so an instance rebuilt here always has an
	 * empty comment list.
	 */
	public Platges (Parcel parcel) {
		this.PuntuacioComentari= new ArrayList<PlatjaUsuariComentari>();
		this.readFromParcel(parcel);
	}
	 public static final Parcelable.Creator<Platges> CREATOR
	   = new Parcelable.Creator<Platges>() {
	 public Platges createFromParcel(Parcel source) {
	  return new Platges(source);
	 }
	 public Platges[] newArray(int size) {
	  return new Platges[size];
	 }
	};

	public int describeContents() {
	 return 0;
	}

	/**
	 * Write order must match readFromParcel exactly. id_localitat goes before id_usuari, unlike
	 * the field declaration order.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
	    parcel.writeString(id);
	    parcel.writeString(Nombre);
	    parcel.writeString(latitud);
	    parcel.writeString(longitud);
	    parcel.writeString(id_localitat);
	    parcel.writeString(id_usuari);

	}

	public void readFromParcel(Parcel parcel) {
		//leerlo en el mismo orden que lo escribiste

		id = parcel.readString();
	    Nombre = parcel.readString();
	    latitud = parcel.readString();
	    longitud = parcel.readString();
	    id_localitat = parcel.readString();
	    id_usuari = parcel.readString();
	}

}
