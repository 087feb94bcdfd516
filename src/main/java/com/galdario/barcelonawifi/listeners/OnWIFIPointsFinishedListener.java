/*
 * Result callbacks from WIFIPointsInteractorImpl: point lists come with a zoom level, districts as
 * names, and nearby loads also pass the location fix used.
 */
package com.galdario.barcelonawifi.listeners;

import android.location.Location;

import com.galdario.barcelonawifi.model.WIFIPoint;

import java.util.List;

public interface OnWIFIPointsFinishedListener{
	public void onLoadWIFIPointsFinished(final List<WIFIPoint> listwifis, final int zoom);
	
	public void onLoadDistrictsFinished(final List<String> listDistricts);
	
	public void onLoadNearWIFIPointsFinished(final List<WIFIPoint> listwifis, Location location, int zoom);
}
