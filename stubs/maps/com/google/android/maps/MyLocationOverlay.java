// Stand-in for Google's Maps v1 add-on library: the device-position layer, only named by the app.
package com.google.android.maps;

/**
 * Draws and tracks nothing, unlike the Maps library's.
 */
public class MyLocationOverlay extends Overlay {
}
