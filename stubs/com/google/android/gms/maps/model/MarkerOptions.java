/*
 * Stand-in for Google Maps' MarkerOptions.
 */
package com.google.android.gms.maps.model;

/**
 * Unlike Google Maps, icon() discards its argument and the getters are package-private.
 */
public final class MarkerOptions {

	private LatLng position;
	private String title;
	private String snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	/** The stand-in map draws no icons. */
	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	LatLng getPosition() {
		return position;
	}

	String getTitle() {
		return title;
	}

	String getSnippet() {
		return snippet;
	}
}
