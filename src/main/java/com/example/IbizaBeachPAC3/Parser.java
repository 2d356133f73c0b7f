/*
 * Produces a Route; Mapa.directions uses GoogleParser through this interface.
 */
package com.example.IbizaBeachPAC3;

public interface Parser {

	public abstract Route parse();

}
