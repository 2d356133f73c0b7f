/*
 * Builds a fresh CercaMunicipi before each test and checks that obtenirLocalitats, given an empty
 * list, returns 0.
 */
package com.example.IbizaBeachPAC3.test;

import com.example.IbizaBeachPAC3.CercaMunicipi;

import java.util.ArrayList;

import junit.framework.TestCase;

public class GetLocalitatstest extends TestCase {

	private CercaMunicipi nou;
	
	 public GetLocalitatstest(String name) {
		 
	        super(name);   
	 }
	 
	 protected void setUp() throws Exception {
	        super.setUp();
	        nou = new CercaMunicipi();
	 }
	 

	public void testgetlocalitats() {
		// Only the return code is asserted, not the list contents.
		ArrayList datos=new ArrayList();
		int resultado = nou.obtenirLocalitats(datos);
		assertEquals("OK", 0, resultado);
	}

}
