/*
 * Supplies the two pages of the points pager: position 0 is a map fragment and position 1 a list
 * fragment. Both get the same point list and near flag before they are shown, and only the map
 * also gets the zoom and the current location.
 */
package com.galdario.barcelonawifi.adapters;

import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdario.barcelonawifi.fragments.WIFIPointsListFragment;
import com.galdario.barcelonawifi.fragments.WIFIPointsMapFragment;
import com.galdario.barcelonawifi.model.WIFIPoint;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
	
	private List<WIFIPoint> wifiPoints;
	private boolean near;
	private int zoom;
	private Location currentLocation;

	public PageAdapter(FragmentManager fm, List<WIFIPoint> wifiPoints, boolean near, int zoom) {
		super(fm);
		this.wifiPoints = wifiPoints;
		this.near = near;
		this.zoom = zoom;
		// Without a location argument the map fragment receives a null location.
		this.currentLocation = null;
	}
	
	public PageAdapter(FragmentManager fm, List<WIFIPoint> wifiPoints, boolean near, int zoom, Location currentLocation) {
		super(fm);
		this.wifiPoints = wifiPoints;
		this.near = near;
		this.zoom = zoom;
		this.currentLocation = currentLocation;
	}

	@Override
	public Fragment getItem(int i) {
		// Any position other than 0 or 1 would return null, but getCount reports 2, so the pager
		// only asks for these two.
		Fragment fragment = null;
		switch (i) {
		case 0:
			fragment = new WIFIPointsMapFragment();
			((WIFIPointsMapFragment)fragment).setWIFIPoints(wifiPoints, near, zoom, currentLocation);
			break;

		case 1:
			fragment = new WIFIPointsListFragment();
			((WIFIPointsListFragment)fragment).setWIFIPoints(wifiPoints, near);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
