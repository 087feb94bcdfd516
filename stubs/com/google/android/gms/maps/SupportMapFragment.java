/*
 * Stand-in for Google Maps' SupportMapFragment: the real map is a renderer that needs Google Play
 * services, so this fragment shows a plain view and hands out a GoogleMap stand-in for it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		map = new GoogleMap(view);
		return view;
	}

	/** The map of this fragment's view, or null before the view exists. */
	public GoogleMap getMap() {
		return map;
	}
}
