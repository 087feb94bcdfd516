/*
 * Stand-in for Google Maps' Projection: a Web Mercator at the camera's zoom (256 dp tiles),
 * centred on the view and turned by the camera's bearing.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class Projection {

	private final CameraPosition camera;
	private final int width;
	private final int height;
	private final double worldSize;

	Projection(CameraPosition camera, int width, int height, float density) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		this.worldSize = 256 * density * Math.pow(2, camera.zoom);
	}

	/**
	 * Ignores the camera's tilt, unlike Google Maps, whose projection follows the tilted view;
	 * only zoom, target and bearing count here.
	 */
	public Point toScreenLocation(LatLng latLng) {
		double dx = worldX(latLng.longitude) - worldX(camera.target.longitude);
		double dy = worldY(latLng.latitude) - worldY(camera.target.latitude);
		double bearing = Math.toRadians(camera.bearing);
		double x = dx * Math.cos(bearing) + dy * Math.sin(bearing);
		double y = -dx * Math.sin(bearing) + dy * Math.cos(bearing);
		return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = point.x - width / 2.0;
		double y = point.y - height / 2.0;
		double bearing = Math.toRadians(camera.bearing);
		double worldX = worldX(camera.target.longitude) + x * Math.cos(bearing) - y * Math.sin(bearing);
		double worldY = worldY(camera.target.latitude) + x * Math.sin(bearing) + y * Math.cos(bearing);
		double longitude = worldX / worldSize * 360 - 180;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize))));
		return new LatLng(latitude, longitude);
	}

	private double worldX(double longitude) {
		return (longitude + 180) / 360 * worldSize;
	}

	private double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
	}
}
