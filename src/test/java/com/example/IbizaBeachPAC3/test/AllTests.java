/*
 * Gathers five TestCase classes into one named JUnit 3 suite that a runner obtains through the
 * static suite method.
 */
package com.example.IbizaBeachPAC3.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	public static Test suite() {
    
		TestSuite suite = new TestSuite("Test PAC 3, Afegir platja,comentari, getlocalitat i registrar un usuari");
          // Classes run in the order they are added.
          suite.addTestSuite(afegirplatjatest.class);
          suite.addTestSuite(afegircomentaritest.class);
          suite.addTestSuite(GetLocalitatstest.class);
          suite.addTestSuite(loginusuaritest.class);
          suite.addTestSuite(Registreusuaritest.class);  
          return suite;
    }
}
