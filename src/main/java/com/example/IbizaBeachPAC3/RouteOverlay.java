/*
 * Draws a Route as one stroked, anti-aliased line. Each GeoPoint is projected to screen pixels on
 * every draw, so the line follows panning and zooming.
 */
package com.example.IbizaBeachPAC3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Draws a route on the map as one line of the given colour through the map's projection.
 */
public class RouteOverlay extends Overlay {
	final Route route;
	private final Paint paint = new Paint();

	public RouteOverlay(Route route, int color)
	{
		this.route = route;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		// Nothing is drawn in the shadow pass or for an empty route, such as the one GoogleParser
		// returns after a failure.
		if (shadow || route.getPoints().isEmpty())
			return;
		Path path = new Path();
		Point pixels = new Point();
		for (int i = 0; i < route.getPoints().size(); i++) {
			// One Point is reused for every projection. moveTo on the first point, then lineTo for
			// each later one, joins them in travel order.
			mapView.getProjection().toPixels(route.getPoints().get(i), pixels);
			if (i == 0)
				path.moveTo(pixels.x, pixels.y);
			else
				path.lineTo(pixels.x, pixels.y);
		}
		canvas.drawPath(path, paint);
	}
}
