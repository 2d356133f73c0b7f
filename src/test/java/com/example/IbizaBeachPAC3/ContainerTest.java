package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class ContainerTest extends AmbServei {

	@Test
	public void launcherOpensTheFourTabsOnPerfil() {
		Container container = launch(launcher());
		Class<?>[] screens = { CercaMunicipi.class, Mapa.class, Perfil.class, Mapa.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(screens[i].getName(), tab(container, i).getComponent().getClassName());
			assertTrue(tab(container, i).hasExtra("usuario"));
			assertNull(tab(container, i).getParcelableExtra("usuario"));
		}
		assertEquals(0, tab(container, 1).getIntExtra("ubicacio", -1));
		assertEquals(1, tab(container, 3).getIntExtra("ubicacio", -1));
		assertEquals(2, container.res_actual_tab());
	}

	@Test
	public void extrasPickTheTab() {
		Usuari usuari = new Usuari("7", "anna", "secret", "Eivissa");
		Container container = launch(new Intent(launcher()).putExtra("usuario", usuari).putExtra("pestana", 3));
		assertEquals(3, container.res_actual_tab());
		assertEquals("anna", ((Usuari) tab(container, 3).getParcelableExtra("usuario")).getNombre());

		Localitat eivissa = new Localitat("5", "Eivissa", "1", "38.908889", "1.432778");
		container = launch(new Intent(launcher()).putExtra("localitat", eivissa).putExtra("pestana", 3));
		assertEquals(1, container.res_actual_tab());
		assertEquals("Eivissa", ((Localitat) tab(container, 1).getParcelableExtra("localitat")).getNom());
		assertEquals(1, tab(container, 3).getIntExtra("ubicacio", -1));
	}
}
