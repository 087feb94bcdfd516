/*
 * Stand-in for Google Maps' Polyline: it keeps its points and visibility; colour and width are
 * for drawing, which the stand-in map does not do.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

	private List<LatLng> points;
	private boolean visible = true;

	public Polyline(List<LatLng> points) {
		this.points = points;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public void setPoints(List<LatLng> points) {
		this.points = points;
	}

	public void setColor(int color) {
	}

	public void setWidth(float width) {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
