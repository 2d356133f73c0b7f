/*
 * Tests the municipality list tab. Picking an entry sends a Localitat with its beaches to
 * Container, which then opens on the map tab. With the service stopped, the list gets no adapter
 * and an error alert shows.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class CercaMunicipiTest extends AmbServei {

	@Test
	public void pickingAMunicipalityOpensItsMapTab() {
		CercaMunicipi cerca = open(CercaMunicipi.class, tab(launch(launcher()), 0));
		ListView llista = (ListView) cerca.findViewById(R.id.listView1);
		assertEquals(5, llista.getCount());
		assertEquals("Sant Josep de sa Talaia", llista.getItemAtPosition(3));
		// Position 3 is Sant Josep de sa Talaia, whose Localitat carries id 4 and two beaches.
		llista.performItemClick(null, 3, 3);

		Intent intent = next(cerca);
		Localitat localitat = intent.getParcelableExtra("localitat");
		assertEquals("4", localitat.getId());
		assertEquals(2, localitat.llista_p.size());
		assertEquals("Platja de ses Salines", localitat.llista_p.get(0).getNombre());
		Container container = launch(intent);
		// A Container intent carrying a localitat opens tab 1, the map, and that tab receives the
		// same Localitat.
		assertEquals(1, container.res_actual_tab());
		assertEquals("4", ((Localitat) tab(container, 1).getParcelableExtra("localitat")).getId());
	}

	@Test
	public void withoutTheServiceItAlertsAndListsNothing() {
		servei.stop();
		CercaMunicipi cerca = open(CercaMunicipi.class, tab(launch(launcher()), 0));
		assertNull(((ListView) cerca.findViewById(R.id.listView1)).getAdapter());
		assertTrue(alert().startsWith("Error!"));
	}
}
