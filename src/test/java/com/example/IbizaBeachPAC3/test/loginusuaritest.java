/*
 * Creates a new Perfil before each test and asserts that Login returns 0 for a fixed pair of
 * identical strings.
 */
package com.example.IbizaBeachPAC3.test;

import com.example.IbizaBeachPAC3.Perfil;
import com.example.IbizaBeachPAC3.Usuari;

import junit.framework.TestCase;

public class loginusuaritest extends TestCase {

	private Perfil nou;
	
	 public loginusuaritest(String name) {
		 
	        super(name);   
	 }
	 
	 protected void setUp() throws Exception {
	        super.setUp();
	        nou = new Perfil();
	 }
	 
	 public void testlogin() {
		 Usuari usu = null;
		 
	     // Only the int result code is checked.
	     int resultado = nou.Login("testuser2","testuser2");    
	     assertEquals("Obligatorio todos los campos", 0, resultado);
	}
}
