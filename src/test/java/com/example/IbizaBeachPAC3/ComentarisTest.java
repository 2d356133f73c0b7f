/*
 * Tests comentaris, the beach card, and the add-comment screen. The notice, add-comment and delete
 * buttons show depending on whether a user is logged in, whether comments exist and whether the
 * user owns the beach. Comments appear as rows, and a comment with missing text or rating is
 * refused. The owner can delete only a beach with no comments. The static helpers open the card
 * and read visibilities and texts, and AfegirplatjaTest reuses them.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ComentarisTest extends AmbServei {

	static comentaris fitxa(Platges platja, Usuari usuari) {
		// The card gets the beach's id, its name, a null third value, the given user and the
		// beach. The user may be null for a visitor.
		return open(comentaris.class, new IntentComentari(RuntimeEnvironment.getApplication(), platja.getid(),
				platja.getNombre(), null, usuari, platja));
	}

	/**
	 * One character per id, in order: V for VISIBLE and - for INVISIBLE or GONE. For example, ids
	 * aviso, afComentari and borrar_platja with only aviso visible give V--.
	 */
	static String shown(Activity activity, int... ids) {
		StringBuilder shown = new StringBuilder();
		for (int id : ids)
			shown.append(activity.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
		return shown.toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Row i of the comments list as "author diu: |text|rating". */
	static String row(comentaris fitxa, int i) {
		ListView llista = (ListView) fitxa.findViewById(R.id.listView_coment);
		// Asks the adapter for a fresh row with no recycled view. The row is built as the list
		// would build it, without the list needing layout.
		View fila = llista.getAdapter().getView(i, null, llista);
		return text(fila, R.id.usuario) + "|" + text(fila, R.id.coment) + "|"
				+ ((RatingBar) fila.findViewById(R.id.ratingBar1)).getRating();
	}

	/**
	 * The five feature icons, in the order every shown string for them uses.
	 */
	static final int[] ICONES = { R.id.access, R.id.acomodacio, R.id.activitats, R.id.naturalesa, R.id.parking };

	@Test
	public void showsTheBeachItsCommentsAndFeatures() {
		Usuari anna = registra("anna", "x", "x", 3);
		Platges salines = platja("4", "Platja de ses Salines");
		comentaris fitxa = fitxa(salines, null);
		assertEquals("Platja de ses Salines", text(fitxa.getWindow().getDecorView(), R.id.textnomplcom));
		assertEquals("No hi ha Comentaris afegits en aquesta platja",
				text(fitxa.getWindow().getDecorView(), R.id.aviso));
		// Salines shows only its last two features, naturalesa and parking.
		assertEquals("---VV", shown(fitxa, ICONES));
		// A visitor sees the no-comments notice, but neither the add-comment nor the delete
		// button.
		assertEquals("V--", shown(fitxa, R.id.aviso, R.id.afComentari, R.id.borrar_platja));

		// The comment, with rating 4, is stored directly through afegircomentari.afegir without
		// opening its screen.
		new afegircomentari().afegir(anna.getid(), salines.getid(), "Aigua clara", 4);
		fitxa = fitxa(salines, anna);
		// With a comment stored and a user logged in, the notice goes and the add button shows.
		// anna did not create Salines, so delete stays hidden.
		assertEquals("-V-", shown(fitxa, R.id.aviso, R.id.afComentari, R.id.borrar_platja));
		// A row reads as the author followed by " diu: ", then the text, then the rating as a
		// float.
		assertEquals("anna diu: |Aigua clara|4.0", row(fitxa, 0));
	}

	@Test
	public void addACommentStoresItAndRefusesMissingParts() {
		Usuari anna = registra("anna", "x", "x", 3);
		Platges salines = platja("4", "Platja de ses Salines");
		comentaris fitxa = fitxa(salines, anna);
		click(fitxa, R.id.afComentari);
		afegircomentari nou = open(afegircomentari.class, next(fitxa));
		EditText text = (EditText) nou.findViewById(R.id.editComentari);
		RatingBar valoracio = (RatingBar) nou.findViewById(R.id.ratingBar1);

		// With nothing filled in, send reports both parts missing. After the text is filled, only
		// the rating is missing. A successful save clears both fields.
		click(nou, R.id.buttonEnviar);
		assertEquals(ExcepcionsPlatges.Error_req_coment_puntu, alert());
		text.setText("L'aigua és clara");
		click(nou, R.id.buttonEnviar);
		assertEquals(ExcepcionsPlatges.Error_req_puntu, alert());
		valoracio.setRating(4);
		click(nou, R.id.buttonEnviar);
		assertEquals(ExcepcionsPlatges.Coment_Ok, alert());
		assertEquals("", text.getText().toString());
		// The delta is 0 because a cleared RatingBar reads exactly 0.
		assertEquals(0, valoracio.getRating(), 0);

		click(nou, R.id.ButtonTornarCom);
		Intent tornar = next(nou);
		// Returning goes back to the beach card, which lists the new comment first once reopened
		// from that intent.
		assertEquals(comentaris.class.getName(), tornar.getComponent().getClassName());
		assertEquals("anna diu: |L'aigua és clara|4.0", row(open(comentaris.class, tornar), 0));

		// The intent carries the beach but no user, so saving is refused for lacking a session.
		nou = open(afegircomentari.class, new Intent(RuntimeEnvironment.getApplication(), afegircomentari.class).putExtra("platja", salines));
		((EditText) nou.findViewById(R.id.editComentari)).setText("Sense sessió");
		((RatingBar) nou.findViewById(R.id.ratingBar1)).setRating(3);
		click(nou, R.id.buttonEnviar);
		assertEquals("Es obligatori haver iniciat sessió per a poder afegir un comentari", alert());
		// The card still holds one comment, so the refused save stored nothing.
		assertEquals(1, fitxa(salines, anna).mis.size());
	}

	@Test
	public void theOwnerDeletesABeachUnlessItHasComments() {
		Usuari anna = registra("anna", "x", "x", 4);
		// Both beaches are created in municipality 5 for anna with every feature off. Only the
		// first gets a comment, so the two delete outcomes can be compared.
		new afegirplatja().afegir_platges("Amb comentaris", "38.91", "1.44", "5", anna.getid(), false, false, false, false, false);
		new afegirplatja().afegir_platges("Sense comentaris", "38.92", "1.45", "5", anna.getid(), false, false, false, false, false);
		Platges comentada = platja("5", "Amb comentaris");
		new afegircomentari().afegir(anna.getid(), comentada.getid(), "Bé", 3);
		// Another registered user, pere, does not see the delete button on anna's beach.
		assertEquals("-", shown(fitxa(comentada, registra("pere", "y", "y", 0)), R.id.borrar_platja));

		comentaris fitxa = fitxa(comentada, anna);
		assertEquals("V", shown(fitxa, R.id.borrar_platja));
		click(fitxa, R.id.borrar_platja);
		// Deleting a commented beach is refused with an alert and no navigation, and the beach
		// stays listed.
		assertEquals(ExcepcionsPlatges.Error_borrar_platja_comentaris, alert());
		assertNull(next(fitxa));
		assertNotNull(platja("5", "Amb comentaris"));

		fitxa = fitxa(platja("5", "Sense comentaris"), anna);
		click(fitxa, R.id.borrar_platja);
		assertEquals(ExcepcionsPlatges.borrar_platja_OK, alert());
		// A successful delete returns to Container on tab 1, the map, and the beach is gone from
		// the service.
		Intent mapa = next(fitxa);
		assertEquals(Container.class.getName(), mapa.getComponent().getClassName());
		assertEquals(1, mapa.getIntExtra("pestana", -1));
		assertNull(platja("5", "Sense comentaris"));
	}
}
