/*
 * Shows the list page: each point handed in by setWIFIPoints becomes a row, and tapping a row
 * opens WIFIPointInformationDialogFragment for that point. setWIFIPoints must run before
 * onActivityCreated, since initialize reads the list and the near flag then. Near mode uses a row
 * layout with an extra distance column. This fragment is the dialog's parent and dismisses it when
 * cancel is pressed.
 */
package com.galdario.barcelonawifi.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.activities.MainMenuActivity;
import com.galdario.barcelonawifi.adapters.AlternateListRowColorAdapter;
import com.galdario.barcelonawifi.listeners.WIFIPointInformationDialogListener;
import com.galdario.barcelonawifi.model.WIFIPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WIFIPointsListFragment extends Fragment
implements AdapterView.OnItemClickListener, WIFIPointInformationDialogListener
{
	private List<WIFIPoint> wifiPoints;
	private MainMenuActivity mainMenuActivity;
	private ListView lvPoints;
	/**
	 * Row map keys, paired by index with the view ids in to.
	 */
	private String[] from;
	private int[] to;
	private boolean near;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_wifi_points_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialize();
	}

	public void setWIFIPoints(List<WIFIPoint> puntosWIFI, boolean near) {
		this.wifiPoints = puntosWIFI;
		this.near = near;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		WIFIPointInformationDialogFragment dialog = new WIFIPointInformationDialogFragment();
		// The position indexes wifiPoints directly because initialize builds exactly one row per
		// point in list order.
		dialog.setWIFIPoint(wifiPoints.get(position));
		// The child fragment manager makes this fragment the dialog's parent, which the dialog
		// casts to its listener in onAttach.
		dialog.show(getChildFragmentManager(), "markerDialog");
	}

	@Override
	public void onMarkerDialogNegativeClick(	WIFIPointInformationDialogFragment dialog) {
		dialog.dismiss();
	}

	private void initialize() {
		HashMap<String, String> datosPoint;
		List<HashMap<String,String>> puntosList = new ArrayList<HashMap<String,String>>();
		mainMenuActivity = (MainMenuActivity)getActivity();
    	// The list view is found by the platform id android.R.id.list, so the layout must use that
    	// id.
    	lvPoints = (ListView) getView().findViewById(android.R.id.list); 
	   	lvPoints.setOnItemClickListener(this);
		AlternateListRowColorAdapter listadoAdapter;
		if (near) {
	    	from = new String[] {"icon","calle","district","distance"};
	    	to = new int[] { R.id.imgIconPointListNear, R.id.lblCallePointListNear, R.id.lblDistrictPointListNear, R.id.lblDistancePointListNear};
	    	// wifiPoints must be non-null here; the for-each loop throws NullPointerException on a
	    	// null list.
	    	for (WIFIPoint wifiPoint:wifiPoints){
	    		datosPoint = new HashMap<String, String>();
	    		// Every row gets the same icon, stored as the string form of its drawable resource
	    		// id because row values are strings.
	    		datosPoint.put("icon", Integer.toString(R.drawable.mapa));
	    		datosPoint.put("calle", wifiPoint.getNombre());
	    		datosPoint.put("district", wifiPoint.getBarrio());
	    		// Only near rows carry a distance, taken as the string from getDistancia.
	    		datosPoint.put("distance", wifiPoint.getDistancia());
	    		puntosList.add(datosPoint);
	    	}
	    	listadoAdapter =  new AlternateListRowColorAdapter(mainMenuActivity, puntosList, R.layout.row_near_point, from, to);
		}
		else {
	    	// Outside near mode there is no distance key or view, and the plain row_point layout
	    	// is used.
	    	from = new String[] {"icon","calle","district"};
	    	to = new int[] { R.id.imgIconPointList, R.id.lblCallePointList, R.id.lblDistrictPointList};
	    	for (WIFIPoint wifiPoint:wifiPoints){
	    		datosPoint = new HashMap<String, String>();
	    		datosPoint.put("icon", Integer.toString(R.drawable.mapa));
	    		datosPoint.put("calle", wifiPoint.getNombre());
	    		datosPoint.put("district", wifiPoint.getBarrio());
	    		puntosList.add(datosPoint);
	    	}
	    	listadoAdapter =  new AlternateListRowColorAdapter(mainMenuActivity, puntosList, R.layout.row_point, from, to);
		}
    	lvPoints.setAdapter(listadoAdapter);
	}

}
