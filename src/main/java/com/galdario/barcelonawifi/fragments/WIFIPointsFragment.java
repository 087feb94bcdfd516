/*
 * Drives the screen that loads wifi points through the presenter and shows them in a two-tab pager
 * of map and list. initialize reads the "near" intent extra. If it is false, districts are loaded,
 * setDistricts shows the search dialog, and its positive click loads all points or one district.
 * If it is true, a range dialog opens and a picked range loads nearby points. The presenter
 * answers with setWIFIPoints or setNearWIFIPoints, which install a fresh PageAdapter and hide the
 * progress bar. Action bar tabs and pager pages are kept in step through the tab and page
 * listeners.
 */
package com.galdario.barcelonawifi.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.activities.MainMenuActivity;
import com.galdario.barcelonawifi.adapters.PageAdapter;
import com.galdario.barcelonawifi.listeners.WIFIPointsSearchDialogListener;
import com.galdario.barcelonawifi.model.WIFIPoint;
import com.galdario.barcelonawifi.presenters.WIFIPointsPresenter;
import com.galdario.barcelonawifi.presenters.WIFIPointsPresenterImpl;
import com.galdario.barcelonawifi.views.WIFIPointsView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class WIFIPointsFragment extends Fragment implements
		WIFIPointsView, ActionBar.TabListener, ViewPager.OnPageChangeListener, DialogInterface.OnClickListener, WIFIPointsSearchDialogListener {

	private WIFIPointsPresenter presenter;
	private MainMenuActivity mainMenuActivity;
	private ViewPager viewPager;
	private ActionBar actionBar;
	private Bundle extras;
	/**
	 * Stays false unless the activity's intent carries a true "near" extra.
	 */
	private boolean near = false;
	private LinearLayout linlaHeaderProgress;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initialize starts this screen over each time, so the pages and dialogs of the one that the
		// system destroyed are not restored: they would come back without their points or districts.
		super.onCreate(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_wifi_points, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialize();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// adView is only looked up in initialize on versions above API 10; on older versions it
		// stays null, hence the same check here and in onPause.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			adView.resume();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			adView.pause();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A nearby load still waiting for a GPS fix stops when the screen goes.
		presenter.stopLocationUpdates();
	}

	@Override
	public void setWIFIPoints(List<WIFIPoint> wifiPoints, int zoom) {
		// A new adapter is built for every result, so the pages are recreated with the latest
		// list.
		PageAdapter adapter = new PageAdapter(getChildFragmentManager(), wifiPoints, near, zoom);
		viewPager.setAdapter(adapter);
		linlaHeaderProgress.setVisibility(View.GONE);
		// An empty result opens a dialog whose OK button reaches onClick as BUTTON_POSITIVE, which
		// only dismisses it.
		if (wifiPoints.size() == 0) {
			showNoPointsDialog();
		}
	}
	
	@Override
	public void setNearWIFIPoints(List<WIFIPoint> wifiPoints,
			Location currentLocation, int zoom) {
		PageAdapter adapter = new PageAdapter(getChildFragmentManager(), wifiPoints, near, zoom, currentLocation);
		viewPager.setAdapter(adapter);
		linlaHeaderProgress.setVisibility(View.GONE);
		if (wifiPoints.size() == 0) {
			showNoPointsDialog();
		}
	}

	@Override
	public void setDistricts(List<String> districts) {
		// Shown through the child fragment manager, so this fragment becomes the dialog's parent
		// fragment.
		WIFIPointsSearchDialogFragment dialog = new WIFIPointsSearchDialogFragment();
		dialog.setDistricts(districts);
		linlaHeaderProgress.setVisibility(View.GONE);
		dialog.show(getChildFragmentManager(), "WIFIPointsSearchDialog");
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// A tab's position equals the page index because the map tab is added first and the list
		// tab second, matching PageAdapter's order.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stores the current page in the activity's intent under "map" and selects the matching
		// tab, so swiping keeps the tabs in step.
		mainMenuActivity.getIntent().putExtra("map", position);
		actionBar.setSelectedNavigationItem(position);
	}

	/**
	 * Serves two dialogs: the no-points OK button (BUTTON_POSITIVE) and the range list, whose item
	 * clicks arrive as the item index (0 or more).
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case DialogInterface.BUTTON_POSITIVE:
			break;
		default:
			ListView lv = ((AlertDialog) dialog).getListView();
			String rango = ((String) lv.getAdapter().getItem(which));
			// Keeps only digits and dots, so an item "500 " plus the unit becomes "500" and
			// parseInt gives 500. Range entries must therefore be whole numbers.
			rango = rango.replaceAll("[^\\d.]", "");
			linlaHeaderProgress.setVisibility(View.VISIBLE);
			// Tabs and pager are set up before the load starts, so the pager exists when the
			// presenter calls back.
			initializeViewPager();
			presenter.loadPuntosWIFI(Integer.parseInt(rango));
			break;
		}		
		// Both dialogs are dismissed whichever path was taken.
		dialog.dismiss();
	}

	private void initialize() {
		// The cast requires the host activity to be MainMenuActivity.
		mainMenuActivity = (MainMenuActivity) getActivity();
		presenter = new WIFIPointsPresenterImpl(this, mainMenuActivity.getApplicationContext());
		extras = mainMenuActivity.getIntent().getExtras();
		if (extras !=null) {
			this.near = extras.getBoolean("near");
		}
		actionBar = mainMenuActivity.getSupportActionBar();
		linlaHeaderProgress = (LinearLayout) getView().findViewById(R.id.linlaHeaderProgress);
		// Clears tabs left from an earlier screen; new tabs are added only when a load starts, in
		// initializeViewPager.
		actionBar.removeAllTabs();
		if (!near) {
			linlaHeaderProgress.setVisibility(View.VISIBLE);
			presenter.loadDistricts();			
		}
		else {
			initializeNearDialog();
		}
		// Ads are requested only above API 10. The view is made visible only after an ad loads,
		// and load failures are ignored, so the view keeps its layout visibility.
		if (Build. VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			adView = (AdView) getView().findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    adView.setAdListener(new AdListener(){
		        @Override
		        public void onAdLoaded() {
		        	adView.setVisibility(View.VISIBLE);
		        }

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
		    });
		}
	}
	
	@Override
	public void onWIFIPointsDialogPositiveClick(WIFIPointsSearchDialogFragment dialog) {
		initializeViewPager();
		linlaHeaderProgress.setVisibility(View.VISIBLE);
		// Search type 0 loads every point and 1 loads the chosen district; any other id starts no
		// load.
		if (dialog.getSearchTypeId() == 0) {
			presenter.loadPuntosWIFI();
		}
		else if (dialog.getSearchTypeId() == 1) {
			presenter.loadPuntosWIFI(dialog.getDistrict());			
		}
	}

	private void initializeViewPager() {
		// The pager is bound here, not in initialize. setWIFIPoints and setNearWIFIPoints rely on
		// this having run, which holds because loads start only after this call.
		viewPager = (ViewPager) getView().findViewById(R.id.pagerWIFI);
		viewPager.setOnPageChangeListener(this);
		ActionBar.Tab wifiPointsMapTab = actionBar.newTab().setText(R.string.wifi_points_map);
		ActionBar.Tab wifiPointsIListTab = actionBar.newTab().setText(R.string.wifi_points_list);
		wifiPointsMapTab.setTabListener(this);
		wifiPointsIListTab.setTabListener(this);
		actionBar.addTab(wifiPointsMapTab);
		actionBar.addTab(wifiPointsIListTab);
		
	}
	
	private void initializeNearDialog() {
		// Each range has a space and the unit appended; the entries are list items, so a click
		// passes the item index to onClick.
		String[] rangos = getResources().getStringArray(R.array.rangos);
		for (int i = 0; i < rangos.length; i++) {
			rangos[i] += " " + getResources().getString(R.string.unidad_medida);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
		builder.setTitle(getResources().getString(R.string.select_rango));
		builder.setItems(rangos, this);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private void showNoPointsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
		builder.setMessage(R.string.no_points);
		// OK routes to onClick as BUTTON_POSITIVE, which skips the range handling.
		builder.setPositiveButton(android.R.string.ok, this);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
