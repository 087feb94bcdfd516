/*
 * Callbacks a screen implements to receive WiFi points with a zoom level, nearby points together
 * with the current location, and district names.
 */
package com.galdario.barcelonawifi.views;

import android.location.Location;

import com.galdario.barcelonawifi.model.WIFIPoint;

import java.util.List;

public interface WIFIPointsView {

	public void setWIFIPoints(List<WIFIPoint> wifiPoints, int zoom);
	public void setNearWIFIPoints(List<WIFIPoint>wifiPoints, Location mLocation, int zoom);
	public void setDistricts(List<String> districts);

}
