/*
 * Stand-in for Google Maps' UiSettings: the stand-in map has no gestures or buttons, so the
 * settings have nothing to act on.
 */
package com.google.android.gms.maps;

public class UiSettings {

	public void setScrollGesturesEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
