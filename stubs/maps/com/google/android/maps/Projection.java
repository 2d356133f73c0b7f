// Stand-in for Google's Maps v1 add-on library: turns map points into screen pixels and back, a
// plain linear mapping around the MapView's centre (256 * 2^zoom pixels for 360 degrees).
package com.google.android.maps;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerMicrodegree() {
		return 256.0 * (1 << mapView.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint point, Point out) {
		Point pixels = out != null ? out : new Point();
		double scale = pixelsPerMicrodegree();
		pixels.x = (int) Math.round(mapView.getWidth() / 2.0
				+ (point.getLongitudeE6() - mapView.center.getLongitudeE6()) * scale);
		// Latitude maps linearly here, whereas the Maps library uses a Mercator projection, so
		// north-south distances differ away from the equator.
		pixels.y = (int) Math.round(mapView.getHeight() / 2.0
				- (point.getLatitudeE6() - mapView.center.getLatitudeE6()) * scale);
		return pixels;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = pixelsPerMicrodegree();
		return new GeoPoint(
				(int) Math.round(mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale),
				(int) Math.round(mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale));
	}
}
