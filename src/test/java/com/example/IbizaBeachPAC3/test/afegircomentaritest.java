/*
 * Builds a new afegircomentari before each test and asserts that afegir returns 0 for fixed
 * arguments.
 */
package com.example.IbizaBeachPAC3.test;

import com.example.IbizaBeachPAC3.afegircomentari;

import junit.framework.TestCase;

public class afegircomentaritest extends TestCase {

	 private afegircomentari nou;
	
	 public afegircomentaritest(String name) {
		 
	        super(name);   
	 }
	 
	 protected void setUp() throws Exception {
	        // super.setUp runs first so TestCase setup completes before the fixture is built.
	        super.setUp();
	        nou = new afegircomentari();
	 }
	 
	 public void testafegircoment() {
	     int resultado = nou.afegir("1","50","M'Ha estat molt be i sobre tot el paissatge",1);    
	     assertEquals("Obligatorio todos los campos", 0, resultado);
	}
}
