/*
 * Base for the Robolectric tests. Each test gets a new ServicioPlatges before it runs, and that
 * service is stopped afterwards. The static helpers drive screens as a user would: opening
 * activities from intents, clicking by id, touching views, reading the latest alert and taking the
 * next started intent. registra chains them to register through Perfil.
 */
package com.example.IbizaBeachPAC3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import servicioweb.ServicioPlatges;

/** Each test gets a fresh web service stand-in, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AmbServei {
	/**
	 * Kept in a field so a test can stop the service early and see how screens behave without it.
	 */
	ServicioPlatges servei;

	@Before
	public void startServei() throws Exception {
		servei = ServicioPlatges.start();
	}

	@After
	public void stopServei() {
		servei.stop();
	}

	/** Container as the launcher starts it. */
	static Container launch(Intent intent) {
		return open(Container.class, intent);
	}

	/** The content intent of a Container's tab, as TabHost would start it. */
	static Intent tab(Container container, int index) {
		// Tab tags are 1-based while index is 0-based: index 2 looks up "tab_" + 3, that is tab_3.
		return shadowOf(shadowOf(container.getTabHost()).getSpecByTag("tab_" + (index + 1))).getContentAsIntent();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so the returned activity is
		// laid out and shown.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent next(Activity activity) {
		// Returns and removes the oldest intent the activity started, or null when none is queued,
		// so consecutive calls see successive intents.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null only when no AlertDialog has been created yet. Otherwise it gives the most recent
		// dialog's message, whether or not that dialog is still showing.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void touch(View view, int action, long time, float x, float y) {
		// Every event gets downTime 0 and eventTime time, with no meta state, and is dispatched as
		// a real touch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	/** Registers through Perfil's screen, as a person does, and gives the user Container receives. */
	static Usuari registra(String nom, String pass, String confirmacio, int municipi) {
		Perfil perfil = open(Perfil.class, tab(launch(launcher()), 2));
		// The first click on buttonRegistrar only switches Perfil to its registration form. The
		// second, after the fields are filled, submits.
		click(perfil, R.id.buttonRegistrar);
		((EditText) perfil.findViewById(R.id.editNom)).setText(nom);
		((EditText) perfil.findViewById(R.id.pass1)).setText(pass);
		((EditText) perfil.findViewById(R.id.pass2)).setText(confirmacio);
		((Spinner) perfil.findViewById(R.id.CmbOpciones)).setSelection(municipi);
		click(perfil, R.id.buttonRegistrar);
		Intent container = next(perfil);
		// A refused registration starts no activity, so the result is null.
		return container == null ? null : (Usuari) container.getParcelableExtra("usuario");
	}

	/** A municipality's beach of that name, as the app reads it from the service. */
	static Platges platja(String id_localitat, String nom) {
		// Queries the service afresh through CercaMunicipi on each call, so additions and
		// deletions made earlier in the test show. The result is null when no beach of that name
		// exists there.
		for (Platges platja : new CercaMunicipi().res_platges_localitat(id_localitat))
			if (platja.getNombre().equals(nom))
				return platja;
		return null;
	}

	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), Container.class);
	}
}
