/*
 * Requests WiFi points (all, by district or by range) and district names, and stops location
 * updates.
 */
package com.galdario.barcelonawifi.presenters;

public interface WIFIPointsPresenter {
	
	public void loadPuntosWIFI();
	public void loadPuntosWIFI(String codigoZona);
	public void loadPuntosWIFI(int rango);
	public void loadDistricts();
	public void stopLocationUpdates();

}
