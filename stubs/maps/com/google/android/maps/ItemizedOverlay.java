// Stand-in for Google's Maps v1 add-on library: a layer of markers that draws each item with the
// default marker and hands a tap on one of them to onTap(int).
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Bounds the marker so that the middle of its bottom edge stands on the item's point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	/** Reads the items anew through createItem, after they have changed. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++)
			items.add(createItem(i));
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// No shadow pass is drawn, and every item gets the default marker, whereas the Maps
		// library also draws shadows and uses an item's own marker.
		if (shadow)
			return;
		Point pixels = new Point();
		for (Item item : items) {
			mapView.getProjection().toPixels(item.getPoint(), pixels);
			canvas.save();
			canvas.translate(pixels.x, pixels.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	/** The topmost item whose marker holds the tapped pixel gets the tap. */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		Point pixels = new Point();
		Rect bounds = defaultMarker.getBounds();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), pixels);
			if (bounds.contains(tap.x - pixels.x, tap.y - pixels.y))
				return onTap(i);
		}
		return false;
	}
}
