/*
 * Collects GeoPoints in insertion order. getPoints returns the live list itself, so callers see
 * later additions.
 */
package com.example.IbizaBeachPAC3;

import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a route in the order they are travelled, as a Parser builds them.
 */
public class Route {
	private final List<GeoPoint> points = new ArrayList<GeoPoint>();

	public void addPoint(GeoPoint point)
	{
		points.add(point);
	}

	public List<GeoPoint> getPoints()
	{
		return points;
	}
}
