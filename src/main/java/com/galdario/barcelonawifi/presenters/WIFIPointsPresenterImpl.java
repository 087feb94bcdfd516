/*
 * Sits between a WIFIPointsView and a WIFIPointsInteractorImpl built from the given Context. Each
 * load method hands its request to the interactor and passes this object as the completion
 * listener. Each listener callback sends its result straight on to the view. The presenter keeps
 * no data of its own, so zoom levels and locations reach the view exactly as the interactor chose
 * them.
 */
package com.galdario.barcelonawifi.presenters;

import android.content.Context;
import android.location.Location;

import com.galdario.barcelonawifi.interactors.WIFIPointsInteractor;
import com.galdario.barcelonawifi.interactors.WIFIPointsInteractorImpl;
import com.galdario.barcelonawifi.listeners.OnWIFIPointsFinishedListener;
import com.galdario.barcelonawifi.model.WIFIPoint;
import com.galdario.barcelonawifi.views.WIFIPointsView;

import java.util.List;

public class WIFIPointsPresenterImpl implements WIFIPointsPresenter, OnWIFIPointsFinishedListener {
	
	private WIFIPointsView wifiPointsView;
	private WIFIPointsInteractor wifiPointsInteractor;
	
	public WIFIPointsPresenterImpl(WIFIPointsView wifiPointsView, Context context) {
		this.wifiPointsView = wifiPointsView;
		// The interactor is created here rather than passed in, so each presenter owns a separate
		// one tied to this Context.
		this.wifiPointsInteractor = new WIFIPointsInteractorImpl(context);
	}

	@Override
	public void loadPuntosWIFI() {
		wifiPointsInteractor.loadWIFIPoints(this);
	}

	@Override
	public void loadPuntosWIFI(String district) {
		wifiPointsInteractor.loadWIFIPoints(district, this);
	}
	
	@Override
	public void loadPuntosWIFI(int rango) {
		// The range value is forwarded unchecked, so any limits on it are left to the interactor.
		wifiPointsInteractor.loadWIFIPoints(rango, this);
	}
	
	@Override
	public void loadDistricts() {
		wifiPointsInteractor.loadDistricts(this);
	}
	
	@Override
	public void stopLocationUpdates() {
		wifiPointsInteractor.stopLocationUpdates();
	}

	@Override
	public void onLoadWIFIPointsFinished(List<WIFIPoint> wifiPoints, int zoom) {
		wifiPointsView.setWIFIPoints(wifiPoints, zoom);
	}
	
	@Override
	public void onLoadNearWIFIPointsFinished(List<WIFIPoint> wifiPoints, Location currentLocation, int zoom) {
		wifiPointsView.setNearWIFIPoints(wifiPoints, currentLocation, zoom);
	}
	
	@Override
	public void onLoadDistrictsFinished(List<String> districts) {
		wifiPointsView.setDistricts(districts);
	}

}
