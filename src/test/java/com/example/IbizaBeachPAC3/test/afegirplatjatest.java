/*
 * Creates a new afegirplatja before each test and asserts that afegir_platges returns 0 for five
 * fixed strings with all five boolean flags false.
 */
package com.example.IbizaBeachPAC3.test;

import com.example.IbizaBeachPAC3.afegirplatja;

import junit.framework.TestCase;

public class afegirplatjatest extends TestCase {

	 private afegirplatja novaplatja;
	
	 public afegirplatjatest(String name) {
		 
	        super(name);   
	 }
	 
	 protected void setUp() throws Exception {
	        super.setUp();
	        novaplatja = new afegirplatja();
	 }
	 
	 public void testafegirplatja() {
	     // All flags false is the only combination exercised.
	     int resultado = novaplatja.afegir_platges("pl1","38.9482","1.22789","5","1",false, false, false, false, false);    
	     assertEquals("Obligatorio todos los campos", 0, resultado);
	}
}
