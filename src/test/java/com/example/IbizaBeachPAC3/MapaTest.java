/*
 * Tests Mapa on the map tab, on the nearby tab and on the route from a beach card. Markers are
 * MapaItemOverlay layers, one per beach plus one for the GPS fix when there is one. The map
 * centres on Ibiza, on a municipality or on the fix. Touches on the MapView open a beach's
 * comments or, for a logged-in user after a long enough press, the add-beach screen at that point.
 * Fixes are fed through Robolectric's LocationManager shadow.
 */
package com.example.IbizaBeachPAC3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

public class MapaTest extends AmbServei {

	private static MapView mapView(Mapa mapa) {
		return (MapView) mapa.findViewById(R.id.mapa);
	}

	private static Point pixels(Mapa mapa, GeoPoint point) {
		// Projects a GeoPoint to pixels with the map's current centre and zoom. Passing null lets
		// the projection allocate the Point.
		return mapView(mapa).getProjection().toPixels(point, null);
	}

	private static void assertCentredOn(Mapa mapa, int latitudE6, int longitudE6) {
		MapView view = mapView(mapa);
		// A map is centred on a point when that point projects to the middle pixel of the view, so
		// the view must have a width after setup.
		Point centre = pixels(mapa, new GeoPoint(latitudE6, longitudE6));
		assertTrue(view.getWidth() > 0);
		assertEquals(view.getWidth() / 2, centre.x);
		assertEquals(view.getHeight() / 2, centre.y);
	}

	private static MapaItemOverlay marker(Mapa mapa, int index) {
		// The cast fails on any layer that is not a marker, such as a RouteOverlay.
		return (MapaItemOverlay) mapView(mapa).getOverlays().get(index);
	}

	private static void gpsFix(double latitud, double longitud) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitud);
		fix.setLongitude(longitud);
		// Only the last known GPS location is set, so each test calls gpsFix before opening the
		// Mapa that should use it.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@Test
	public void mapTabShowsEveryBeachCentredOnIbiza() {
		Mapa mapa = open(Mapa.class, tab(launch(launcher()), 1));
		List<Overlay> capes = mapView(mapa).getOverlays();
		// Seven layers, one per beach, and none for a fix because none was set.
		assertEquals(7, capes.size());
		assertEquals("Cala Gració", marker(mapa, 0).platja.getNombre());
		// Marker coordinates are microdegrees: 38.995278 degrees is 38995278.
		assertEquals(38995278, marker(mapa, 0).createItem(0).getPoint().getLatitudeE6());
		// With no municipality, the map centres on 38986100, 1395950 microdegrees.
		assertCentredOn(mapa, 38986100, 1395950);
		assertNull(alert());

		Usuari usuari = new Usuari("1", "anna", "x", "Eivissa");
		open(Mapa.class, tab(launch(new Intent(launcher()).putExtra("usuario", usuari)), 1));
		// A logged-in user gets an alert on how to add a beach as soon as the map opens.
		assertTrue(alert().startsWith("Per a poder afegir una platja"));
	}

	@Test
	public void aMunicipalityShowsItsBeachesCentredOnIt() {
		CercaMunicipi cerca = open(CercaMunicipi.class, tab(launch(launcher()), 0));
		((ListView) cerca.findViewById(R.id.listView1)).performItemClick(null, 3, 3);
		Mapa mapa = open(Mapa.class, tab(launch(next(cerca)), 1));
		// The municipality at position 3 has two beaches, so there are two layers, and the map
		// centres on its coordinates.
		assertEquals(2, mapView(mapa).getOverlays().size());
		assertEquals("Cala d'Hort", marker(mapa, 1).platja.getNombre());
		assertCentredOn(mapa, 38921667, 1293611);
	}

	@Test
	public void tappingAMarkerOpensItsComments() {
		Mapa mapa = open(Mapa.class, tab(launch(launcher()), 1));
		// Index 6 is Platja de Talamanca's marker. The tap lands 5 pixels above its projected
		// point and is still expected to hit it.
		Point talamanca = pixels(mapa, marker(mapa, 6).createItem(0).getPoint());
		touch(mapView(mapa), MotionEvent.ACTION_DOWN, 100, talamanca.x, talamanca.y - 5);
		touch(mapView(mapa), MotionEvent.ACTION_UP, 200, talamanca.x, talamanca.y - 5);
		Intent intent = next(mapa);
		assertEquals(comentaris.class.getName(), intent.getComponent().getClassName());
		assertEquals("7", intent.getStringExtra("id_platja"));
		assertEquals("Platja de Talamanca", ((Platges) intent.getParcelableExtra("platja")).getNombre());

		// A tap at pixel 5,5 hits no marker and starts nothing.
		touch(mapView(mapa), MotionEvent.ACTION_DOWN, 300, 5, 5);
		touch(mapView(mapa), MotionEvent.ACTION_UP, 400, 5, 5);
		assertNull(next(mapa));
	}

	@Test
	public void aPressOverASecondOpensAfegirplatjaAtThatPoint() {
		Usuari usuari = new Usuari("1", "anna", "x", "Eivissa");
		Mapa mapa = open(Mapa.class, tab(launch(new Intent(launcher()).putExtra("usuario", usuari)), 1));
		MapView view = mapView(mapa);
		// A 400 ms tap, from 1000 to 1400, opens nothing. Neither does a 1200 ms press that moves
		// from 20,30 to 90,90 before release.
		touch(view, MotionEvent.ACTION_DOWN, 1000, 20, 30);
		touch(view, MotionEvent.ACTION_UP, 1400, 20, 30);
		touch(view, MotionEvent.ACTION_DOWN, 2000, 20, 30);
		touch(view, MotionEvent.ACTION_MOVE, 2300, 90, 90);
		touch(view, MotionEvent.ACTION_UP, 3200, 90, 90);
		assertNull(next(mapa));

		// A 1200 ms press that stays at 20,30 opens afegirplatja.
		touch(view, MotionEvent.ACTION_DOWN, 4000, 20, 30);
		touch(view, MotionEvent.ACTION_UP, 5200, 20, 30);
		Intent intent = next(mapa);
		assertEquals(afegirplatja.class.getName(), intent.getComponent().getClassName());
		GeoPoint punt = view.getProjection().fromPixels(20, 30);
		// Coordinates travel as decimal strings: the pressed pixel's projected microdegrees
		// divided by 1E6.
		assertEquals(String.valueOf(punt.getLatitudeE6() / 1E6), intent.getStringExtra("latitud"));
		assertEquals(String.valueOf(punt.getLongitudeE6() / 1E6), intent.getStringExtra("longitud"));
		assertEquals("anna", ((Usuari) intent.getParcelableExtra("usuario")).getNombre());
	}

	@Test
	public void nearbyTabKeepsTheBeachesCloseToTheFix() {
		Container container = launch(launcher());
		open(Mapa.class, tab(container, 3));
		// Without any fix, the nearby tab alerts that it is waiting for GPS.
		assertEquals(ExcepcionsPlatges.GPS_esperant, alert());

		gpsFix(38.91, 1.43);
		Mapa mapa = open(Mapa.class, tab(container, 3));
		List<Overlay> capes = mapView(mapa).getOverlays();
		// With a fix at 38.91, 1.43, only Salines and Talamanca stay. The third layer is the fix's
		// marker, and the map centres on the fix.
		assertEquals(3, capes.size());
		assertEquals("Platja de ses Salines", marker(mapa, 0).platja.getNombre());
		assertEquals("Platja de Talamanca", marker(mapa, 1).platja.getNombre());
		assertEquals(38910000, marker(mapa, 2).createItem(0).getPoint().getLatitudeE6());
		assertCentredOn(mapa, 38910000, 1430000);

		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ActivityController<Mapa> pantalla = Robolectric.buildActivity(Mapa.class, tab(container, 3)).setup();
		// The two Mapa screens opened above still hold their listeners, so a third makes three.
		// Destroying it removes exactly its own.
		assertEquals(3, shadowOf(gps).getLocationUpdateListeners().size());
		pantalla.destroy();
		assertEquals(2, shadowOf(gps).getLocationUpdateListeners().size());
	}

	@Test
	public void comArribarDrawsTheRouteFromTheFix() {
		// The route starts from a beach card's llegar button, whose intent gives Container a map
		// tab that draws the way there.
		Platges salines = platja("4", "Platja de ses Salines");
		comentaris fitxa = open(comentaris.class, new IntentComentari(RuntimeEnvironment.getApplication(),
				salines.getid(), salines.getNombre(), null, null, salines));
		click(fitxa, R.id.llegar);
		Intent mapaTab = tab(launch(next(fitxa)), 1);

		gpsFix(38.91, 1.43);
		Mapa mapa = open(Mapa.class, mapaTab);
		List<Overlay> capes = mapView(mapa).getOverlays();
		// Nine layers: seven beach markers, a RouteOverlay at index 7 and the fix's marker at
		// index 8.
		assertEquals(9, capes.size());
		List<GeoPoint> ruta = ((RouteOverlay) capes.get(7)).route.getPoints();
		// Two points, the fix first and the beach second, at latitudes 38910000 and 38839444
		// microdegrees.
		assertEquals(2, ruta.size());
		assertEquals(38910000, ruta.get(0).getLatitudeE6());
		assertEquals(38839444, ruta.get(1).getLatitudeE6());
		assertEquals(38910000, marker(mapa, 8).createItem(0).getPoint().getLatitudeE6());
		assertNull(alert());

		gpsFix(38.839444, 1.398611);
		open(Mapa.class, mapaTab);
		// A fix at the beach's own coordinates gives the arrival alert instead of a route.
		assertEquals(ExcepcionsPlatges.Ha_arribat, alert());
	}
}
