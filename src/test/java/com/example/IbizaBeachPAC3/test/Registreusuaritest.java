/*
 * Creates a new Perfil before each test and checks that Registre returns 0 for two identical fixed
 * strings and a Localitat.
 */
package com.example.IbizaBeachPAC3.test;

import com.example.IbizaBeachPAC3.Localitat;
import com.example.IbizaBeachPAC3.Perfil;
import com.example.IbizaBeachPAC3.Usuari;

import junit.framework.TestCase;

public class Registreusuaritest extends TestCase {

	 private Perfil nou;
	
	 public Registreusuaritest(String name) {
		 
	        super(name);   
	 }
	 
	 protected void setUp() throws Exception {
	        super.setUp();
	        nou = new Perfil();
	 }
	 
	 public void testlogin() {
		 Usuari usu = null;
		 // The Localitat is built entirely from fixed strings passed in order to its constructor.
		 Localitat loc=new Localitat("1","Sant Antoni De Portmany", "1", "38.980763", "1.307373");
		 
	     int resultado = nou.Registre("testuser1","testuser1",loc);    
	     assertEquals("Obligatorio todos los campos", 0, resultado);
	}
}
