/*
 * Tests Perfil, the profile tab. It covers registering in two clicks, the refusals for empty
 * fields, unequal passwords and a taken name, logging in, and updating a logged-in user's data. It
 * also checks behaviour without the service. Each success ends in an intent to Container carrying
 * the user.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

public class PerfilTest extends AmbServei {

	/**
	 * Fills only the name and first password; tests set the confirmation field pass2 separately
	 * where needed.
	 */
	private static void type(Perfil perfil, String nom, String pass) {
		((EditText) perfil.findViewById(R.id.editNom)).setText(nom);
		((EditText) perfil.findViewById(R.id.pass1)).setText(pass);
	}

	@Test
	public void registerOpensContainerOnTheFirstTabWithTheUser() {
		Perfil perfil = open(Perfil.class, tab(launch(launcher()), 2));
		// The first click turns the screen into a registration form: the confirmation field
		// appears and the button reads Finalizar Registro.
		click(perfil, R.id.buttonRegistrar);
		assertEquals(View.VISIBLE, perfil.findViewById(R.id.pass2).getVisibility());
		assertEquals("Finalizar Registro", ((Button) perfil.findViewById(R.id.buttonRegistrar)).getText().toString());
		Spinner municipis = (Spinner) perfil.findViewById(R.id.CmbOpciones);
		assertEquals(5, municipis.getCount());
		type(perfil, "joan", "pa55");
		((EditText) perfil.findViewById(R.id.pass2)).setText("pa55");
		// The spinner lists five municipalities, and index 2 is stored as Santa Eulària des Riu.
		municipis.setSelection(2);
		click(perfil, R.id.buttonRegistrar);

		Intent intent = next(perfil);
		assertEquals(Container.class.getName(), intent.getComponent().getClassName());
		Usuari usuari = intent.getParcelableExtra("usuario");
		assertEquals("joan", usuari.getNombre());
		assertEquals("Santa Eulària des Riu", usuari.getLocalitat());
		Container container = launch(intent);
		// After registering, Container opens on tab 0, which receives the new user.
		assertEquals(0, container.res_actual_tab());
		assertEquals("joan", ((Usuari) tab(container, 0).getParcelableExtra("usuario")).getNombre());
	}

	@Test
	public void registerRefusesEmptyFieldsDifferentPasswordsAndATakenName() {
		// The checks run in order: empty name or password, then empty confirmation, then unequal
		// passwords. Only the fourth, valid try creates joan, and a second joan is refused as
		// taken.
		assertNull(registra("", "pa55", "pa55", 0));
		assertEquals(ExcepcionsPlatges.Req_usuari_contrasenya, alert());
		assertNull(registra("joan", "pa55", "", 0));
		assertEquals(ExcepcionsPlatges.Req_contrasenya_confirmacio, alert());
		assertNull(registra("joan", "pa55", "pa56", 0));
		assertEquals(ExcepcionsPlatges.IdemContrasenya, alert());
		assertNotNull(registra("joan", "pa55", "pa55", 0));
		assertNull(registra("joan", "altra", "altra", 1));
		assertEquals(ExcepcionsPlatges.Usuari_ocupat, alert());
	}

	@Test
	public void withoutTheServiceNoUserIsMadeAndNothingCrashes() {
		Perfil perfil = open(Perfil.class, tab(launch(launcher()), 2));
		// The service stops after the screen has opened, so the registration submit starts nothing
		// and must not crash.
		servei.stop();
		click(perfil, R.id.buttonRegistrar);
		type(perfil, "joan", "pa55");
		((EditText) perfil.findViewById(R.id.pass2)).setText("pa55");
		click(perfil, R.id.buttonRegistrar);
		assertNull(next(perfil));

		// Opened with a user while the service is down, the municipality spinner stays empty, and
		// updating reports that the municipalities could not be fetched.
		Intent perfilTab = tab(launch(new Intent(launcher()).putExtra("usuario", new Usuari("1", "anna", "x", "Eivissa"))), 2);
		perfil = open(Perfil.class, perfilTab);
		assertEquals(0, ((Spinner) perfil.findViewById(R.id.CmbOpciones)).getCount());
		click(perfil, R.id.ButtonContinuar);
		assertEquals("No s'han pogut obtenir les localitats", alert());
	}

	@Test
	public void loginOpensContainerWithTheUserAndRefusesAWrongPair() {
		registra("maria", "clau", "clau", 4);
		Perfil perfil = open(Perfil.class, tab(launch(launcher()), 2));
		// A wrong password starts nothing and gives the user-or-password error.
		type(perfil, "maria", "dolenta");
		click(perfil, R.id.buttonLogin);
		assertNull(next(perfil));
		assertEquals(ExcepcionsPlatges.Error_Usuari_contrasenya, alert());

		type(perfil, "maria", "clau");
		click(perfil, R.id.buttonLogin);
		Usuari usuari = next(perfil).getParcelableExtra("usuario");
		assertEquals("maria", usuari.getNombre());
		// maria registered with index 4, which reads back as Eivissa.
		assertEquals("Eivissa", usuari.getLocalitat());
	}

	@Test
	public void updateProfileStoresTheNewData() {
		Usuari usuari = registra("pere", "vella", "vella", 0);
		Perfil perfil = open(Perfil.class, tab(launch(new Intent(launcher()).putExtra("usuario", usuari)), 2));
		// For a logged-in user, ButtonContinuar reads Actualitzar dades and the name field is
		// prefilled.
		Button actualitzar = (Button) perfil.findViewById(R.id.ButtonContinuar);
		assertEquals("Actualitzar dades", actualitzar.getText().toString());
		assertEquals("pere", ((EditText) perfil.findViewById(R.id.editNom)).getText().toString());
		// Name, password and municipality all change. The new pair must then log in, keep the same
		// id and carry index 3, Sant Josep de sa Talaia.
		type(perfil, "pere2", "nova");
		((Spinner) perfil.findViewById(R.id.CmbOpciones)).setSelection(3);
		actualitzar.performClick();
		assertEquals(ExcepcionsPlatges.Acualitza_OK, alert());

		perfil = open(Perfil.class, tab(launch(launcher()), 2));
		type(perfil, "pere2", "nova");
		click(perfil, R.id.buttonLogin);
		Usuari nou = next(perfil).getParcelableExtra("usuario");
		assertEquals(usuari.getid(), nou.getid());
		assertEquals("Sant Josep de sa Talaia", nou.getLocalitat());
	}
}
