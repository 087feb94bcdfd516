package com.galdario.barcelonawifi.interactors;

import com.galdario.barcelonawifi.listeners.OnWIFIPointsFinishedListener;

/**
 * Loads WIFI points and districts; every result is delivered through the listener passed in, not
 * returned.
 */
public interface WIFIPointsInteractor{
	/**
	 * Método que permite cargar todos los puntos wifi del listado
	 */
	public void loadWIFIPoints(OnWIFIPointsFinishedListener listener);

	/**
	 * Método que permite cargar los puntos wifi del listado de un barrio
	 */
	public void loadWIFIPoints(String district, OnWIFIPointsFinishedListener listener);

	/**
	 * Método que permite cargar los puntos wifi cercanos al usuario
	 */
	public void loadWIFIPoints(int distance, OnWIFIPointsFinishedListener listener);

	/**
	 * Método que permite cargar los diferentes barrios del listado de puntos wifi
	 */
	public void loadDistricts(OnWIFIPointsFinishedListener listener);

	/**
	 * Stops the GPS updates of the nearby load, if one is waiting for fixes
	 */
	public void stopLocationUpdates();
}
