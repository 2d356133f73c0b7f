// Stand-in for Google's Maps v1 add-on library: a map view that draws a plain sea-coloured
// background and its overlays (no tiles), hands touches to its overlays top first, and a tap that
// none of them takes to their onTap(GeoPoint, MapView).
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private float downX, downY;
	private boolean tapping;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	/** The stand-in draws no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(170, 211, 223));
		for (Overlay overlay : new ArrayList<Overlay>(overlays))
			overlay.draw(canvas, this, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<Overlay> topFirst = new ArrayList<Overlay>(overlays);
		for (int i = topFirst.size() - 1; i >= 0; i--)
			if (topFirst.get(i).onTouchEvent(event, this)) {
				tapping = false;
				return true;
			}
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			tapping = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag only cancels the tap and never pans the map, unlike the Maps library's
			// MapView.
			tapping &= Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop;
			break;
		case MotionEvent.ACTION_UP:
			if (tapping && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
				GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
				for (int i = topFirst.size() - 1; i >= 0; i--)
					if (topFirst.get(i).onTap(point, this))
						break;
			}
			tapping = false;
			break;
		default:
			tapping = false;
		}
		return true;
	}
}
