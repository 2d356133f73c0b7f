/*
 * Tests Container, the four-tab host. It covers which screen and extras each tab gets from a
 * launcher intent, and how the usuario, localitat and pestana extras pick the opening tab and show
 * the logged-in bar. It also checks that Localitat, Platges and Usuari survive a Parcel round
 * trip, and that Localitat accepts its beach list in both shapes ksoap2 delivers.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import java.util.Collections;
import java.util.Vector;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;

public class ContainerTest extends AmbServei {

	@Test
	public void launcherOpensTheFourTabsOnPerfil() {
		Container container = launch(launcher());
		// Tabs 1 and 3 both run Mapa, told apart by the ubicacio extra, 0 and 1.
		Class<?>[] screens = { CercaMunicipi.class, Mapa.class, Perfil.class, Mapa.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(screens[i].getName(), tab(container, i).getComponent().getClassName());
			assertTrue(tab(container, i).hasExtra("usuario"));
			// Every tab gets a usuario extra even without a logged-in user, in which case its
			// value is null.
			assertNull(tab(container, i).getParcelableExtra("usuario"));
		}
		assertEquals(0, tab(container, 1).getIntExtra("ubicacio", -1));
		assertEquals(1, tab(container, 3).getIntExtra("ubicacio", -1));
		// Without a user, Container opens on tab 2, Perfil, and hides the logged-in bar
		// linearlayout_um.
		assertEquals(2, container.res_actual_tab());
		assertEquals(View.GONE, container.findViewById(R.id.linearlayout_um).getVisibility());
	}

	@Test
	public void extrasPickTheTab() {
		Usuari usuari = new Usuari("7", "anna", "secret", "Eivissa");
		// With a user, pestana 3 is honoured, tab 3 receives that user, and the bar shows the
		// user's name.
		Container container = launch(new Intent(launcher()).putExtra("usuario", usuari).putExtra("pestana", 3));
		assertEquals(3, container.res_actual_tab());
		assertEquals("anna", ((Usuari) tab(container, 3).getParcelableExtra("usuario")).getNombre());
		assertEquals(View.VISIBLE, container.findViewById(R.id.linearlayout_um).getVisibility());
		assertEquals("anna", ComentarisTest.text(container.getWindow().getDecorView(), R.id.usu_iniciat));

		Localitat eivissa = new Localitat("5", "Eivissa", "1", "38.908889", "1.432778");
		container = launch(new Intent(launcher()).putExtra("localitat", eivissa).putExtra("pestana", 3));
		// A localitat extra overrides pestana: Container opens the map tab, 1, with that
		// Localitat, and tab 3 keeps ubicacio 1.
		assertEquals(1, container.res_actual_tab());
		assertEquals("Eivissa", ((Localitat) tab(container, 1).getParcelableExtra("localitat")).getNom());
		assertEquals(1, tab(container, 3).getIntExtra("ubicacio", -1));
	}

	/** On a device the screens' extras cross processes as parcels. */
	@Test
	public void extrasComeBackWholeFromAParcel() {
		Localitat localitat = new Localitat("4", "Sant Josep de sa Talaia", "1", "38.921667", "1.293611");
		localitat.llista_p.add(new Platges("5", "Platja de ses Salines", "38.839444", "1.398611", "4", "2"));
		// Both objects go into one Parcel and are read back in the same order after rewinding to
		// position 0.
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(localitat, 0);
		parcel.writeParcelable(new Usuari("2", "anna", "x", "Eivissa"), 0);
		parcel.setDataPosition(0);
		Localitat llegida = parcel.readParcelable(Localitat.class.getClassLoader());
		// After the round trip, longitud holds the constructor's fourth argument and latitud its
		// fifth.
		assertEquals("38.921667", llegida.longitud);
		assertEquals("1.293611", llegida.latitud);
		Platges platja = llegida.llista_p.get(0);
		// The nested Platges keeps its name, its fourth argument as longitud and its sixth as user
		// id.
		assertEquals("Platja de ses Salines|1.398611|2", platja.getNombre() + "|" + platja.getLongitud() + "|" + platja.getUsuari());
		Usuari usuari = parcel.readParcelable(Usuari.class.getClassLoader());
		assertEquals("anna|x|Eivissa", usuari.getNombre() + "|" + usuari.getPass() + "|" + usuari.getLocalitat());
		// addComentari must accept the unparcelled beach and user without throwing; nothing else
		// is asserted.
		platja.addComentari(usuari, "Aigua clara", "4");
	}

	/** ksoap2 hands a list property over as a Vector, or a SoapObject, of elements. */
	@Test
	public void localitatTakesItsBeachesAsKsoapGivesThem() {
		// A Platges shaped as ksoap2 delivers it: six string properties under the name Platges.
		SoapObject salines = new SoapObject("", "Platges").addProperty("id", "5").addProperty("nombre", "Platja de ses Salines")
				.addProperty("latitud", "38.839444").addProperty("longitud", "1.398611").addProperty("id_localitat", "4")
				.addProperty("id_usuari", "2");
		Localitat localitat = new Localitat();
		// Property index 5 is the beach list. It arrives first as a Vector of SoapObjects, then as
		// a SoapObject whose properties are the beaches, and both shapes become Platges.
		localitat.setProperty(5, new Vector<Object>(Collections.singletonList(salines)));
		assertEquals("Platja de ses Salines", localitat.llista_p.get(0).getNombre());
		localitat.setProperty(5, new SoapObject("", "llista_p").addProperty("Platges", salines));
		assertEquals("1.398611", localitat.llista_p.get(0).getLongitud());
	}
}
