/*
 * Holds one user's comment on a beach with a float score. ksoap2 can map it as a KvmSerializable
 * with three indexed properties, and it can also travel through Android parcels. getProperty,
 * getPropertyInfo and setProperty all use index 0 for user, 1 for comentari and 2 for puntuacio.
 * The parcel writes the same three fields in that order.
 */
package com.example.IbizaBeachPAC3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class PlatjaUsuariComentari implements KvmSerializable,Parcelable {
	
	 public String user;
	 public String comentari;
	 public float puntuacio;

	 
	 /**
	  * Gives non-null defaults. The Parcel constructor calls it first, before the fields are
	  * overwritten from the parcel.
	  */
	 public PlatjaUsuariComentari(){
	        user = "";
			comentari = "";
			puntuacio = 0;
	    }
	 public PlatjaUsuariComentari(String usuario, String coment,float puntu)
	 {
		 user = usuario;
			comentari = coment;
			puntuacio = puntu;
	 }
	 public String getusuari() {
			return user;
		}
	 public String getComentari() {
			return comentari;
		}
		public void setComentari(String coment) {
			this.comentari = coment;
		}
		public float getPuntuacio() {
			return puntuacio;
		}
		public void setPuntuacio(float puntu) {
			this.puntuacio = puntu;
		}
		public PlatjaUsuariComentari (Parcel parcel) {
			this();
			this.readFromParcel(parcel);
		}	 
		 public static final Parcelable.Creator<PlatjaUsuariComentari> CREATOR
		   = new Parcelable.Creator<PlatjaUsuariComentari>() {
		 public PlatjaUsuariComentari createFromParcel(Parcel source) {
		  return new PlatjaUsuariComentari(source);
		 }
		 public PlatjaUsuariComentari[] newArray(int size) {
		  return new PlatjaUsuariComentari[size];
		 }
		};

		@Override
		public int describeContents() {
			return 0;
		}

		//Esta es para que funcione el parcelable
		private void readFromParcel(Parcel parcel) {
			//leerlo en el mismo orden que lo escribiste
			user = parcel.readString();
			comentari = parcel.readString();
			puntuacio = parcel.readFloat();
			
		}

		@Override
		public void writeToParcel(Parcel out,int flags) {
		  // Must stay in the same order as readFromParcel: two strings, then the float.
		  out.writeString(user);
		  out.writeString(comentari);
		  out.writeFloat(puntuacio);
		}
		@Override
		public Object getProperty(int arg0) {
			switch (arg0) {
	        case 0: return user;
	        case 1: return comentari;
	        // The float is returned boxed as a Float.
	        case 2: return puntuacio;
	        default: return null;
			}
		}

		@Override
		public int getPropertyCount() {
			// Must match the cases handled in getProperty, getPropertyInfo and setProperty.
			// Indexes outside 0 to 2 fall to their default branches.
			return 3; //numero de parametros que devuelve el servidor
		}

		@Override
		public void getPropertyInfo(int ind, Hashtable arg1, PropertyInfo info) {
		     switch(ind){
	            case 0: info.type = PropertyInfo.STRING_CLASS; info.name = "user"; break;
	            case 1: info.type = PropertyInfo.STRING_CLASS; info.name ="comentari";break;
	            case 2: info.type = PropertyInfo.LONG_CLASS;info.name = "puntuacio";break;
	            default: break;
			}
			
		}

		@Override
		public void setProperty(int ind, Object val) {
			 switch(ind){
	            case 0: user = val.toString(); break;
	            case 1: comentari = val.toString();break;
	            // Parses through the value's string form, so a non-numeric value throws
	            // NumberFormatException. A null val throws in every case because toString is
	            // called on it.
	            case 2: puntuacio = Float.parseFloat(val.toString());break;
	            default: break;
			}
			
		}
		
}
