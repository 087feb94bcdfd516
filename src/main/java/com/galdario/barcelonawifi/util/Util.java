package com.galdario.barcelonawifi.util;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class Util {

	private static final double EARTH_RADIUS_METERS = 6371000;

	public static void openLayout(Activity activity, Class<?> layout) {
		activity.startActivity(new Intent(activity, layout));
	}

	/**
	 * A null list gives null, which SQLiteDatabase reads as all columns or no arguments.
	 */
	public static String[] crearArray(List<String> listado) {
		if (listado == null) {
			return null;
		}
		return listado.toArray(new String[listado.size()]);
	}

	/**
	 * Great-circle (haversine) distance in metres between two points.
	 */
	public static double getDistance(double latitud1, double latitud2, double longitud1, double longitud2) {
		double dLat = Math.toRadians(latitud2 - latitud1);
		double dLon = Math.toRadians(longitud2 - longitud1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(latitud1)) * Math.cos(Math.toRadians(latitud2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return EARTH_RADIUS_METERS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

}
