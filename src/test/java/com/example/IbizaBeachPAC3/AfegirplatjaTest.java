/*
 * Tests afegirplatja, the add-beach screen opened at fixed coordinates. With a shadowed geocoder,
 * the beach is stored in the municipality the address gives, and its chosen features show on its
 * comments card. With the default geocoder, the screen alerts on opening, and saving needs both a
 * name and a logged-in user. Each test runs against a fresh ServicioPlatges from AmbServei.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.ToggleButton;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class AfegirplatjaTest extends AmbServei {

	/** The device's geocoder, answering a one-line address as Android's does. */
	@Implements(Geocoder.class)
	public static class GeocoderSantAntoni {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address adreca = new Address(Locale.getDefault());
			adreca.setAddressLine(0, "Carrer de Ricard Curtoys, 07820 Sant Antoni de Portmany, Illes Balears");
			return Collections.singletonList(adreca);
		}
	}

	static afegirplatja obre(Usuari usuari) {
		// The coordinates travel as strings, latitude 38.9812 and longitude 1.3027. usuari may be
		// null to open the screen without a session.
		return open(afegirplatja.class, new IntentPlatja(RuntimeEnvironment.getApplication(), "38.9812", "1.3027", usuari));
	}

	@Test
	@Config(shadows = GeocoderSantAntoni.class)
	public void storesTheBeachInTheAddressMunicipalityWithItsFeatures() {
		Usuari anna = registra("anna", "x", "x", 0);
		afegirplatja nova = obre(anna);
		assertEquals("38.9812", ComentarisTest.text(nova.getWindow().getDecorView(), R.id.EditLatitud));
		assertEquals("1.3027", ComentarisTest.text(nova.getWindow().getDecorView(), R.id.Editlongitud));
		assertNull(alert());
		((EditText) nova.findViewById(R.id.editNompl)).setText("Caló des Moro");
		((ToggleButton) nova.findViewById(R.id.toggleacces)).setChecked(true);
		((ToggleButton) nova.findViewById(R.id.toggleparking)).setChecked(true);
		click(nova, R.id.button_af_pl);
		assertEquals(ExcepcionsPlatges.platja_OK, alert());
		Intent mapa = next(nova);
		assertEquals(1, mapa.getIntExtra("pestana", -1));
		assertEquals("anna", ((Usuari) mapa.getParcelableExtra("usuario")).getNombre());

		// The saved beach is looked up under municipality id 1, the one matched from the geocoded
		// address.
		Platges platja = platja("1", "Caló des Moro");
		assertEquals(anna.getid(), platja.getUsuari());
		comentaris fitxa = ComentarisTest.fitxa(platja, anna);
		// Only the acces and parking toggles were set, so of the five icons in ICONES order the
		// first and last are visible: V---V.
		assertEquals("V---V", ComentarisTest.shown(fitxa, ComentarisTest.ICONES));
		// The delete button shows because the viewer, anna, created the beach.
		assertEquals("V", ComentarisTest.shown(fitxa, R.id.borrar_platja));
	}

	@Test
	public void unknownAddressGoesToEivissaAndRefusesNoNameOrNoUser() {
		afegirplatja nova = obre(null);
		// Without the shadow no address comes back, so the screen alerts as soon as it opens.
		assertEquals(ExcepcionsPlatges.No_troba_localitat, alert());
		((EditText) nova.findViewById(R.id.editNompl)).setText("Platja x");
		click(nova, R.id.button_af_pl);
		// A named beach is still refused when there is no user.
		assertEquals(ExcepcionsPlatges.Req_inici_platja, alert());

		Usuari anna = registra("anna", "x", "x", 0);
		nova = obre(anna);
		click(nova, R.id.button_af_pl);
		// For a logged-in user an empty name is refused first, and a refused save starts no
		// activity.
		assertEquals(ExcepcionsPlatges.Req_nom_platja_obligatori, alert());
		assertNull(next(nova));
		((EditText) nova.findViewById(R.id.editNompl)).setText("Platja x");
		click(nova, R.id.button_af_pl);
		// With the address unknown, the beach lands in municipality id 5, Eivissa.
		assertNotNull(platja("5", "Platja x"));
		// next drains the started-activity queue, so the check after the return click sees only
		// the return intent.
		next(nova);

		click(nova, R.id.btn_Tornar_mapa);
		Intent tornar = next(nova);
		assertEquals(Container.class.getName(), tornar.getComponent().getClassName());
		assertEquals(1, tornar.getIntExtra("pestana", -1));
	}
}
