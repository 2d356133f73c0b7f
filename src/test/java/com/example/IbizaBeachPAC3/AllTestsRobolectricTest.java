/*
 * Runs the JUnit 3 suite AllTests inside Robolectric against a fresh ServicioPlatges. It fails
 * with the text of every error and failure collected.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.IbizaBeachPAC3.test.AllTests;

import junit.framework.TestFailure;
import junit.framework.TestResult;

import java.util.Collections;

import org.junit.Test;

/** The first commit's own tests, inside Robolectric against the stand-in. */
public class AllTestsRobolectricTest extends AmbServei {

	@Test
	public void allTestsPass() {
		assertNotNull(registra("testuser2", "testuser2", "testuser2", 0)); // the user loginusuaritest logs in with
		TestResult result = new TestResult();
		AllTests.suite().run(result);
		StringBuilder faults = new StringBuilder();
		for (TestFailure failure : Collections.list(result.errors()))
			faults.append(failure).append('\n');
		for (TestFailure failure : Collections.list(result.failures()))
			faults.append(failure).append('\n');
		assertEquals("", faults.toString());
		// Exactly five tests must run, so a suite that loses or gains a test also fails.
		assertEquals(5, result.runCount());
	}
}
