/*
 * Runs the app once under Robolectric and prints what it shows, asserting nothing. It starts
 * ServicioPlatges, builds Container from a launcher intent, then builds the activity named by the
 * current tab's content intent. It prints that screen's view tree and any alert still showing, and
 * finally stops the service. The tab screen can only be built after Container, because its intent
 * comes from Container's TabHost.
 */
package com.example.IbizaBeachPAC3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import servicioweb.ServicioPlatges;

/**
 * The start here: brings the web service stand-in up, launches Container as Android's launcher
 * does, starts the current tab's content as Android's TabHost would and prints what the screen
 * shows. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ServicioPlatges servei = ServicioPlatges.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), Container.class);
		Container container = Robolectric.buildActivity(Container.class, launcher).setup().get();
		Intent tab = shadowOf(shadowOf(container.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The class is loaded by the name in the tab's intent and built with that same intent, so
		// the screen sees the tab's extras.
		Activity screen = Robolectric.buildActivity(
				Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get();
		System.out.println("== " + screen.getClass().getSimpleName() + " (tab " + container.res_actual_tab() + ")");
		print(screen.getWindow().getDecorView(), "");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null && alert.isShowing())
			System.out.println("Alert: " + shadowOf(alert).getMessage());
		servei.stop();
	}

	/** Texts of the views on screen; the items of a list or spinner, hidden ones marked. */
	private static void print(View view, String indent) {
		// A view counts as hidden unless it is VISIBLE, so both INVISIBLE and GONE are marked.
		// Children of a hidden group are indented two more spaces.
		String hidden = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
		// A TextView with neither text nor hint prints nothing. It is not a ViewGroup either, so
		// no branch applies to it.
		if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + ": "
					+ (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]") + hidden);
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println(indent + view.getClass().getSimpleName() + hidden + ":");
			// Each item prints through its toString, so a list of Strings shows their text.
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println(indent + "  - " + list.getAdapter().getItem(i));
		} else if (view instanceof ViewGroup) {
			// Children of a visible group keep the same indent, so the printout stays flat except
			// beneath hidden groups.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), hidden.isEmpty() ? indent : indent + "  ");
		}
	}
}
