/*
 * Holds a feature name and a beach id and hands them out by index: 0 gives the feature, 1 gives
 * the beach id, and any other index gives null.
 */
package com.example.IbizaBeachPAC3;

/**
 * One feature of a beach as GetIconIdPlatges gives it: the feature's name (Acces, Acomodacio,
 * Activitats, Naturalesa or Parking) and the beach's id, read by position like the service's answer.
 */
public class Icones {
	private String icono;
	private String id_platja;

	public Icones(String icono, String id_platja)
	{
		this.icono = icono;
		this.id_platja = id_platja;
	}

	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex) {
		case 0: return icono;
		case 1: return id_platja;
		}
		return null;
	}
}
