/*
 * Splash screen that waits for GPS before continuing. With the GPS provider on, it schedules
 * itself and then asks the presenter to create the database; otherwise it offers a dialog to open
 * location settings or quit. The presenter is created in onActivityCreated, before onResume can
 * schedule run.
 */
package com.galdario.barcelonawifi.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.activities.MainMenuActivity;
import com.galdario.barcelonawifi.listeners.NoGPSDialogListener;
import com.galdario.barcelonawifi.presenters.WelcomePresenter;
import com.galdario.barcelonawifi.presenters.WelcomePresenterImpl;
import com.galdario.barcelonawifi.util.Constants;
import com.galdario.barcelonawifi.util.Util;
import com.galdario.barcelonawifi.views.WelcomeView;

public class WelcomeFragment extends Fragment implements WelcomeView, Runnable, NoGPSDialogListener
{
	private WelcomePresenter presenter;
	private Activity welcomeActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_welcome, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initialize();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Checked on every resume, so returning from the settings screen runs the check again.
		LocationManager locationManager = (LocationManager)welcomeActivity.getSystemService(Context.LOCATION_SERVICE);
		
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			// The Handler is created on the main thread, so run executes there after the splash
			// delay.
			new Handler().postDelayed(this, Constants.SPLASH_DISPLAY_LENGHT);
		}
		else
		{
			NoGPSDialogFragment dlgNoGPS = new NoGPSDialogFragment(); 
        	dlgNoGPS.show(getChildFragmentManager(), "noGPSkDialog");
		}
	}
	
	@Override
	public void navigateToMainMenu()
	{	
		// Finishing the welcome activity removes it from the back stack, so Back from the main
		// menu does not return here.
		Util.openLayout(welcomeActivity, MainMenuActivity.class);
		welcomeActivity.finish();
	}

	@Override
	public void run()
	{
		presenter.createDataBase();
	}
	
	@Override
	public void onNoGPSDialogPositiveClick(NoGPSDialogFragment dialog)
	{
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);
	}
	
	@Override
	public void onNoGPSDialogNegativeClick(NoGPSDialogFragment dialog)
	{
		// Declining to enable GPS closes the welcome activity instead of continuing without it.
		dialog.dismiss();
		welcomeActivity.finish();
	}
	
	private void initialize()
	{
		welcomeActivity = getActivity();
		presenter = new WelcomePresenterImpl(this, welcomeActivity.getApplicationContext());
	}
}
