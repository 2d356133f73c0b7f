package com.example.IbizaBeachPAC3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Serialised two ways. KvmSerializable uses property indexes for ksoap2, and Parcelable lets it
 * travel in Intent extras.
 */
public class Localitat implements KvmSerializable, Parcelable 
{
	
	public String id ;
	public String Nombre;
    public String id_pr; //identificador de la provincia
    public ArrayList <Platges> llista_p; //llista de les platges de la localitat
    public String latitud;
    public String longitud;
    private Platges linea;
   
    //constructor
    public  Localitat (String id, String Nombre,String id_pr,String longitud,String latitud)
    {
    this.id=id;
    this.Nombre = Nombre;
    this.id_pr = id_pr;

    this.longitud=longitud;
    this.latitud=latitud;
    llista_p = new ArrayList<Platges>();
    }
    //constructor buit
    public  Localitat ()
    {
    // Strings start empty and llista_p non-null, so readFromParcel has a list to fill.
    this.id="";
    this.Nombre = "";
    this.id_pr = "";

    this.longitud="";
    this.latitud="";
    llista_p = new ArrayList<Platges>();
    }

    public String getId() { 
        return id;
        }
    
    /**
    * @return the nombre
    */
    public String getNom() {
    return Nombre;
    }
    /**
    * @param Nom the nombre to set
    */
    public void setNom(String Nom) {
    this.Nombre = Nom;
    }
    /**
    * @return the latitude
    */
    public String getLatitud() {
    return latitud;
    }
    /**
    * @param lat the latitude to set
    */
    public void setLatitud(String lat) {
    this.latitud = lat;
    }
    /**
    * @return the longitude
    */
    public String getLongitud() {
    return longitud;
    }
    /**
    * @param longi the longitude to set
    */
    public void setLongitud(String longi) {
    this.longitud = longi;
    }
    
 // Pel KSOAP -- Implementer els mètodes de la interfície
    @Override
    public Object getProperty(int propertyIndex) { 
        //depenent de la propietat que es demani retornem un valor o un altre
        switch (propertyIndex) {
               case 0: return id;
               case 1: return Nombre;
               case 2: return this.id_pr;

               case 3: return longitud;
               case 4: return latitud;
               case 5: return this.llista_p;
               }
               return null;
        }
    @Override
    public int getPropertyCount() {
    //6 props
    return 6;
    }
    @Override
    public void getPropertyInfo(int ind, Hashtable hashtable, PropertyInfo info) {
        switch (ind) {
               case 0: info.type = PropertyInfo.STRING_CLASS; info.name = "id"; break;
               case 1: info.type = PropertyInfo.STRING_CLASS; info.name = "nombre"; break;
               case 2: info.type = PropertyInfo.STRING_CLASS; info.name = "id_pr"; break;
               case 3: info.type = PropertyInfo.STRING_CLASS; info.name = "longitud"; break;
               case 4: info.type = PropertyInfo.STRING_CLASS; info.name = "latitud"; break;
               case 5: info.type = PropertyInfo.VECTOR_CLASS; info.name = "llista_p"; break;

            }
     }
    @Override
    public void setProperty(int ind, Object val) {

       switch (ind) {
       case 0:  this.id = val.toString(); break;
       case 1:  this.Nombre = val.toString(); break;
       case 2:  this.id_pr = val.toString(); break;
       case 3:  this.longitud = val.toString(); break;
       case 4:  this.latitud = val.toString(); break;
       // ksoap2 hands the list over as a Vector, or a SoapObject, of beaches read by position as
       // GetPlatges gives them; a list of Platges is taken as it is.
       case 5:
           List<Object> platges = new ArrayList<Object>();
           if (val instanceof SoapObject)
               for (int i = 0; i < ((SoapObject) val).getPropertyCount(); i++)
                   platges.add(((SoapObject) val).getProperty(i));
           else
               platges.addAll((List<?>) val);
           this.llista_p = new ArrayList<Platges>();
           for (Object pl : platges) {
               SoapObject ic = pl instanceof SoapObject ? (SoapObject) pl : null;
               llista_p.add(ic == null ? (Platges) pl : new Platges(ic.getProperty(0).toString(), ic.getProperty(1).toString(),
                       ic.getProperty(2).toString(), ic.getProperty(3).toString(), ic.getProperty(4).toString(), ic.getProperty(5).toString()));
           }
           break;
       }
    }
    // Elements de la interfície Parcelable
    public Localitat (Parcel in) { //constructor que omple els camps a partir del Parcel que passa per paràmetre
        //recordem en la mateixa ordre que s'ha fet el paquet
        this();
        readFromParcel(in);
    }
    
    public static final Parcelable.Creator<Localitat> CREATOR = new Parcelable.Creator<Localitat>() {
        public Localitat createFromParcel(Parcel in) {
        return new Localitat(in);
        }
        public Localitat[] newArray(int size) {
        return new Localitat[size];
        }
    };
    
    @Override
    public int describeContents() {
    return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
    //en el mateix ordre que es llegeix a readFromParcel
    out.writeString(id);
    out.writeString(Nombre);
    out.writeString(id_pr); 
    out.writeString(longitud);
    out.writeString(latitud);  
   out.writeTypedList(llista_p);
    // linea is never assigned in this class, so this writes a null marker, which readParcelable
    // reads back as null.
    out.writeParcelable(linea, flags);
    }
    
    /**
     * Must read the same fields in the same order writeToParcel writes them. A field added to one
     * method must be added to the other at the same position.
     */
    public void readFromParcel(Parcel in) {
        
          //en el mateix ordre que s'escriu a writeToParcel
        id = in.readString();
        Nombre = in.readString();
        id_pr = in.readString(); 
        longitud = in.readString();
        latitud= in.readString();        
        // Needs Platges to be Parcelable with a CREATOR, and reuses the list created by this().
        in.readTypedList(llista_p,Platges.CREATOR);
        linea = in.readParcelable( Platges.class.getClassLoader() );
        
    }
	

}
