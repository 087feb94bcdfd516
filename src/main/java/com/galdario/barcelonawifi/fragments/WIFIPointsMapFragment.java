/*
 * Shows Wi-Fi points as green map markers and guides the user toward a selected one. initialize
 * places the markers once the activity exists, so setWIFIPoints must be called first. It centres
 * on the user when near is set and on the points' mean otherwise. Guiding is toggled from the
 * menu: on a location fix it first fits the camera to the user-to-marker distance, then turns the
 * camera with a smoothed compass bearing from the accelerometer and magnetometer, while camera
 * changes redraw a heading line. The shared positioned and animating flags decide whether the
 * camera is fitted, followed or left alone, and onPause/onResume suspend and restore guiding.
 */
package com.galdario.barcelonawifi.fragments;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.activities.MainMenuActivity;
import com.galdario.barcelonawifi.listeners.WIFIPointInformationDialogListener;
import com.galdario.barcelonawifi.model.WIFIPoint;
import com.galdario.barcelonawifi.util.Constants;
import com.galdario.barcelonawifi.util.MessageUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the map's location, camera, marker, info-window and click listener in
 * onResume, and as the sensor listener only while guiding.
 */
public class WIFIPointsMapFragment extends SupportMapFragment implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, WIFIPointInformationDialogListener, SensorEventListener, GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationChangeListener, GoogleMap.OnCameraChangeListener
{	
	/**
	 * Points to draw, set by setWIFIPoints and iterated by initialize and onInfoWindowClick, so
	 * the list must be set before the activity is created.
	 */
	private List<WIFIPoint> wifiPoints;
	/**
	 * When true, the user's position gets its own marker and the camera centres on it instead of
	 * on the points' mean.
	 */
	private boolean near;
	/**
	 * Zoom for the initial camera only; guiding uses zoomTracking instead.
	 */
	private int zoom;
	/**
	 * Position handed in with the points for the near view; the live fix during guiding is kept in
	 * location.
	 */
	private Location currentLocation;
	private GoogleMap mapa = null;
	private MainMenuActivity mainMenuActivity;
	/**
	 * Marker last tapped and the guiding target, read by zoomBloque and guideClick; a map tap
	 * clears it only when not guiding.
	 */
	private Marker currentMarker;
	/**
	 * Stays true across onPause, so onResume can restart guiding where it left off.
	 */
	private Boolean guiding = false;
	/**
	 * Heading line, created on the first updatePolyline call and reused afterwards; hidden when
	 * guiding stops.
	 */
	private Polyline polyline = null;
	
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	/**
	 * Latest sensor readings, null until the first event after each start; the bearing is computed
	 * only once both are filled.
	 */
	private float[] accelerometerValues;
	private float[] magnetometerValues;	
	/**
	 * Scratch buffers reused by every sensor event: a 3x3 rotation matrix, and azimuth, pitch and
	 * roll in radians.
	 */
	float[] rotationMatrix = new float[9];
	float[] orientation = new float[3];
	/**
	 * Smoothed compass heading in degrees; the wrap handling in onSensorChanged can leave it one
	 * full turn outside -180..180.
	 */
	private float bearing = 0;
	
	/**
	 * Camera target: the first fix before positioning, the live fix while guiding, or the marker
	 * after guiding stops.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * Zoom for tracking. It is set from the fitted distance, then read back from the camera on
	 * each follow, so a zoom the user sets is kept.
	 */
	private float zoomTracking = Constants.ZOOM_TRACKING_WIFI_POINTS;
	
	/**
	 * Set once the camera has been fitted to the marker distance. It gates sensor handling and
	 * switches updateCamera from fitting to following; startGuiding clears it.
	 */
	private Boolean positioned = false;
	/**
	 * True while an animateCamera call runs; updateCamera does nothing meanwhile, so animations
	 * are not stacked.
	 */
	private Boolean animating = false;
	
	/**
	 * Latest my-location fix, null until the first onMyLocationChange; updatePolyline and
	 * zoomBloque check it.
	 */
	private Location location = null;
	
	/**
	 * Time in milliseconds before which sensor events do not move the camera.
	 */
	private long nextBearingUpdate;
	
	/**
	 * Screen width and density captured in initialize for calculateZoomLevel.
	 */
	private DisplayMetrics metrics;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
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
		
		if (mapa != null)
		{
			mapa.setOnMyLocationChangeListener(this);
			mapa.setOnCameraChangeListener(this);
			mapa.setOnMarkerClickListener(this);
			mapa.setOnInfoWindowClickListener(this);
			mapa.setOnMapClickListener(this);
			
			// Guiding stopped by onPause starts again; startGuiding does nothing unless guiding.
			startGuiding();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		if (mapa != null)
		{
			mapa.setOnMyLocationChangeListener(null);
			mapa.setOnCameraChangeListener(null);
			mapa.setOnMapClickListener(null);
			mapa.setOnMarkerClickListener(null);
			mapa.setOnInfoWindowClickListener(null);
			mapa.setOnMapClickListener(null);
			
			stopGuiding();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_map, menu);
	}
	
	/**
	 * Map-type items take effect only once the map exists. The navigate item toggles guiding when
	 * a marker is selected, then relabels itself from the resulting guiding state; with no marker
	 * it shows a toast and keeps its current label.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{		
		switch (item.getItemId())
		{
			case R.id.mnu_normal:
				if (mapa != null)
					mapa.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				break;
			
			case R.id.mnu_satelite:
				if (mapa != null)
					mapa.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				break;
			
			case R.id.mnu_navigate_to:
				if (currentMarker != null)
					guideClick();
				else
					MessageUtil.showMessageToast(mainMenuActivity, R.string.no_marker_selected, Toast.LENGTH_SHORT);	
				
				if (guiding)
				{					
					item.setTitle(R.string.navigate_stop);
					item.setTitleCondensed(getResources().getString(R.string.navigate_stop));
					item.setIcon(R.drawable.navigation_stop);
				}
				else
				{					
					item.setTitle(R.string.navigate_start);
					item.setTitleCondensed(getResources().getString(R.string.navigate_start));
					item.setIcon(R.drawable.navigation_start);
				}
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Only stores values; nothing is drawn until initialize runs, so this must come before
	 * onActivityCreated. The list is kept by reference.
	 */
	public void setWIFIPoints(List<WIFIPoint> points, boolean near, int zoom, Location location)
	{
		this.wifiPoints = points;
		this.near = near;
		this.zoom = zoom;
		this.currentLocation = location;
	}
	
	/**
	 * Returning false keeps the map's default handling, centring on the marker and showing its
	 * info window, while the tap is remembered as the guiding target.
	 */
	@Override
	public boolean onMarkerClick(Marker marker)
	{	
		currentMarker = marker;
		
		return false;
	}
	
	/**
	 * The user's own marker is recognised by its title and opens nothing. Other markers are
	 * matched to a point by name, and the first list entry with an equal name wins; if none
	 * matches, the dialog is shown with no point set.
	 */
	@Override
	public void onInfoWindowClick(Marker marker)
	{	
		if (!marker.getTitle().equals(getResources().getString(R.string.your_current_location)))
		{
			WIFIPointInformationDialogFragment dlgMarkerInformation = new WIFIPointInformationDialogFragment();
			
			WIFIPoint wifiPoint;
			for (Iterator<WIFIPoint> iterator = wifiPoints.iterator(); iterator.hasNext();)
			{
				wifiPoint = iterator.next();
				
				if (wifiPoint.getNombre().equals(marker.getTitle()))
				{
					dlgMarkerInformation.setWIFIPoint(wifiPoint);
					break;
				}
			}
			
			dlgMarkerInformation.show(getChildFragmentManager(), "markerDialog");
		}
	}
	
	@Override
	public void onMarkerDialogNegativeClick(WIFIPointInformationDialogFragment dialog)
	{
		dialog.dismiss();
	}
	
	/**
	 * Only logs the accuracy level; the bearing calculation does not use it.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		switch (accuracy)
		{
			case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
				Log.d("wifipoints", sensor.getName() + ": precisión alta");
				break;
				
			case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
				Log.d("wifipoints", sensor.getName() + ": precisión baja");
				break;
				
			case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
				Log.d("wifipoints", sensor.getName() + ": precisión media");
				break;
				
			case SensorManager.SENSOR_STATUS_UNRELIABLE:
				Log.d("wifipoints", sensor.getName() + ": precisión nula");
				break;
		}
	}
	
	/**
	 * Readings are ignored until the camera is positioned, so events before the first fix are
	 * dropped.
	 */
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (positioned)
		{
			if (event.sensor == accelerometer)
			{
				if (accelerometerValues == null)
				{
					accelerometerValues = new float[3];
				}
				
				// The values are copied because the event object belongs to the framework and may
				// be reused for later events.
				System.arraycopy(event.values, 0, accelerometerValues, 0, event.values.length);
			}
			else if (event.sensor == magnetometer)
			{
				if (magnetometerValues == null)
				{
					magnetometerValues = new float[3];
				}
				
				System.arraycopy(event.values, 0, magnetometerValues, 0, event.values.length);
			}
			
			if (accelerometerValues != null && magnetometerValues != null)
			{
				// getRotationMatrix combines gravity and the geomagnetic field; the first element
				// from getOrientation is the azimuth in radians, from -π to π.
				SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
				SensorManager.getOrientation(rotationMatrix, orientation);
				
				float calculatedBearing = (float)Math.toDegrees(orientation[0]);
				
				// Shifts the previous bearing by a full turn when the new reading lies across
				// ±180, so the filter takes the short way round. Example: previous -170 and new
				// 170 becomes previous 190, and lowPass gives 186 (that is, -174) instead of -102.
				if (calculatedBearing > 90 && bearing < 0)
				{
					bearing += 360;
				}
				else if (calculatedBearing < -90 && bearing > 0)
				{
					bearing -= 360;
				}
				
				bearing = lowPass(calculatedBearing, bearing);
				
				// Limits camera moves to about one every 50 ms, while the filter still absorbs
				// every reading.
				if (System.currentTimeMillis() > nextBearingUpdate)
				{
					updateCamera();
					nextBearingUpdate = System.currentTimeMillis() + 50;
				}
			}
		}
	}

	/**
	 * Tapping empty map deselects the target, but not during guiding, when the marker's position
	 * is still needed.
	 */
	@Override
	public void onMapClick(LatLng latLng)
	{	
		if (!guiding)
		{
			currentMarker = null;
		}
	}
	
	/**
	 * Each fix is stored for updateCamera and updatePolyline; only fixes before positioning set
	 * the camera target and trigger a fit.
	 */
	@Override
	public void onMyLocationChange(Location location)
	{
		Log.d("wifipoints", String.format("%f - %f", location.getLatitude(), location.getLongitude()));
		
		this.location = location;
		
		if (!positioned)
		{
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			updateCamera();
		}
	}
	
	/**
	 * Redraws the heading line after each camera move during guiding, because the line depends on
	 * the screen projection.
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition)
	{
		if (guiding)
		{
		   updatePolyline();
		}
	}
	
	/**
	 * Runs once from onActivityCreated. If the map is null no markers are added, but the display
	 * metrics are still read.
	 */
	private void initialize()
	{
		double latitudeCenter = 0, longitudeCenter = 0;
		WIFIPoint wifiPoint;
		
		mainMenuActivity = (MainMenuActivity)getActivity();
		setHasOptionsMenu(true);
		
		mapa = getMap();
		
		if (mapa != null)
		{
			// Near view: when a location was supplied it gets a marker and the camera, then each
			// point gets a marker.
			if (near)
			{
				if (currentLocation != null)
				{
					mapa.addMarker(new MarkerOptions().position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).title(getResources().getString(R.string.your_current_location)));
					mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), this.zoom));
				}
				
				for (Iterator<WIFIPoint> iterator = wifiPoints.iterator(); iterator.hasNext();)
				{
					wifiPoint = iterator.next();
				
					mapa.addMarker(new MarkerOptions().position(new LatLng(wifiPoint.getLatitud(), wifiPoint.getLongitud())).title(wifiPoint.getNombre()).snippet(wifiPoint.getBarrio()).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
				}
			}
			else
			{
				for (Iterator<WIFIPoint> iterator = wifiPoints.iterator(); iterator.hasNext();)
				{
					wifiPoint = iterator.next();
				
					mapa.addMarker(new MarkerOptions().position(new LatLng(wifiPoint.getLatitud(), wifiPoint.getLongitud())).title(wifiPoint.getNombre()).snippet(wifiPoint.getBarrio()).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
				
					// Sums coordinates for the mean centre. Example: points at (41.38, 2.17) and
					// (41.40, 2.19) centre the camera on (41.39, 2.18).
					latitudeCenter += wifiPoint.getLatitud();
					longitudeCenter += wifiPoint.getLongitud();
				}
			
				// With an empty list the division is skipped, so the camera goes to 0,0.
				if (wifiPoints.size() != 0)
				{
					latitudeCenter /= wifiPoints.size();
					longitudeCenter /= wifiPoints.size();
				}
			
				mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitudeCenter, longitudeCenter), this.zoom));
			}
		}
		
		// calculateZoomLevel needs the screen width in dp, derived from these metrics.
		metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)mainMenuActivity.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);
	}
	
	/**
	 * Toggles guiding. It needs a selected marker, because stopping centres the camera on it.
	 */
	public void guideClick()
	{
		if (mapa != null)
		{
			if (guiding)
			{
				// stopGuiding runs while guiding is still true, so its guarded branch unregisters
				// the sensors and drops the keep-screen-on flag; guiding is cleared afterwards.
				stopGuiding();
				
				// Resets to north-up and jumps to the target at the last tracking zoom, without
				// animation.
				bearing = 0;
				
				latitude = currentMarker.getPosition().latitude;
				longitude = currentMarker.getPosition().longitude;

				guiding = false;
				
				CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).bearing(bearing).zoom(zoomTracking).build();
				CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
				mapa.moveCamera(cameraUpdate);
				
				// The line is hidden rather than removed, and updatePolyline shows it again.
				if (polyline != null)
					polyline.setVisible(false);
			}
			else
			{
				// Set before startGuiding, which does nothing unless guiding is true.
				guiding = true;

				startGuiding();
			}
		}
	}
	
	/**
	 * Keeps the screen on and fetches the sensor manager and both sensors on first use. It locks
	 * scrolling, rotation and zoom controls so that updateCamera moves the map, and enabling
	 * my-location starts the fixes that drive the first fit.
	 */
	private void startGuiding()
	{
		if (guiding)
		{
			mainMenuActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			if (sensorManager == null)
			{
				sensorManager = (SensorManager)mainMenuActivity.getSystemService(Context.SENSOR_SERVICE);
				accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			}
			
			// Clear readings from an earlier session so the bearing waits for fresh values from
			// both sensors, and the next fix fits the camera to the user and the marker again.
			accelerometerValues = null;
			magnetometerValues = null;
			positioned = false;
			
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
			
			mapa.getUiSettings().setScrollGesturesEnabled(false);
		    mapa.setMyLocationEnabled(true);
		    mapa.getUiSettings().setMyLocationButtonEnabled(false);
		    mapa.getUiSettings().setZoomControlsEnabled(false);
		    mapa.getUiSettings().setRotateGesturesEnabled(false);
		}
	}
	
	/**
	 * Map settings are restored even when guiding is off, so onPause leaves my-location disabled
	 * and the gesture controls enabled. The guiding flag itself is not cleared here.
	 */
	private void stopGuiding()
	{
		if (guiding)
		{
			mainMenuActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Removes this listener from both sensors at once; sensorManager exists because
			// startGuiding ran when guiding was switched on.
			sensorManager.unregisterListener(this);
			
			accelerometerValues = null;
			magnetometerValues = null;
		}
		
		mapa.getUiSettings().setScrollGesturesEnabled(true);
	    mapa.setMyLocationEnabled(false);
	    mapa.getUiSettings().setMyLocationButtonEnabled(true);
	    mapa.getUiSettings().setZoomControlsEnabled(true);
	    mapa.getUiSettings().setRotateGesturesEnabled(true);
	}
	
	/**
	 * Skipped while an animation runs. Before positioning it fits the zoom to the marker distance.
	 * Afterwards it keeps the camera's current zoom and either follows the live fix with the
	 * sensor bearing (guiding, moved instantly for frequent updates) or keeps the camera's bearing
	 * and animates.
	 */
	private void updateCamera()
	{
		if (!animating)
		{	
			CameraPosition cameraPosition;
			CameraUpdate cameraUpdate;
			
			if (positioned)
			{
				cameraPosition = mapa.getCameraPosition();
				zoomTracking = cameraPosition.zoom;
				
				if (guiding)
				{
					latitude = location.getLatitude();
					longitude = location.getLongitude();
				}
				else
					bearing = cameraPosition.bearing;
			}
			else
			{
				// When a fix exists, zoomBloque sets zoomTracking and positioned, so the camera
				// built below uses the fitted zoom.
				zoomBloque();
			}
			
			cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).bearing(bearing).zoom(zoomTracking).build();
			cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
			
			if (guiding)
			{
				mapa.moveCamera(cameraUpdate);
			}
			else
			{
				// Set before the call so that updates arriving during the animation are ignored;
				// positioned is set only if the animation finishes.
				animating = true;
				
				mapa.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback()
				{
					@Override
					public void onFinish()
					{    
						animating = false;
						positioned = true;
					}

					@Override
					public void onCancel()
					{
						animating = false;
					}
				});
			}
		}
	}
	
	/**
	 * Halves the metres per dp at each level until the screen width spans no more than twice the
	 * distance, then goes one level further out. Example: 360 dp and 1000 m: 156542 × 360 first
	 * drops to 2000 or below after 15 halvings, so it returns 14.
	 */
	private int calculateZoomLevel(int meters)
	{
		float density = metrics.density;
		double screenDpWidth = metrics.widthPixels / density;
		double metersPerDp = 156542.0; // meters per dp at zoom level 0
		int zoomLevel = 0;
	    
	    // A distance of 0 keeps this loop running until the product underflows to zero, which
	    // gives a very large level.
	    while ((metersPerDp * screenDpWidth) > (meters * 2))
	    {
	        metersPerDp /= 2;
	        ++zoomLevel;
	    }
		
	    return zoomLevel - 1;
	}
	
	/**
	 * Fits the zoom to the straight-line distance from the fix to the selected marker, in whole
	 * metres. The result is one level further out than calculateZoomLevel and capped at the
	 * maximum tracking zoom, so 1000 m on a 360 dp screen gives 13 if the cap allows. Does nothing
	 * before the first fix.
	 */
	private void zoomBloque()
	{
		if (location != null)
		{
			LatLng bloque = currentMarker.getPosition();
			
			Location locPoint = new Location("");
			locPoint.setLatitude(bloque.latitude);
			locPoint.setLongitude(bloque.longitude);
			
			int distanciaBloque = (int)location.distanceTo(locPoint);
			
			zoomTracking = calculateZoomLevel(distanciaBloque) - 1;
			
			if (zoomTracking > Constants.ZOOM_MAX_TRACKING_WIFI_POINTS)
				zoomTracking = Constants.ZOOM_MAX_TRACKING_WIFI_POINTS;
			
			CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).bearing(bearing).zoom(zoomTracking).build();
			CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
				
			animating = true;
			
			mapa.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback()
			{
				@Override
				public void onFinish()
				{    
					animating = false;
					positioned = true;
				}

				@Override
				public void onCancel()
				{
					animating = false;
				}
			});
			
			// positioned is set as soon as the animation starts, so onSensorChanged begins
			// processing readings straight away.
			positioned = true;
		}		
	}
	
	/**
	 * Exponential smoothing with factor 0.2: each reading moves the bearing a fifth of the way, so
	 * last 10 and current 20 give 12.
	 */
	private float lowPass(float current, float last)
	{
		return last + 0.2f * (current - last);
	}
	
	/**
	 * Draws a line from the user straight up to the top screen edge; with the camera turned to the
	 * bearing, screen-up is the heading.
	 */
	private void updatePolyline()
	{
		// no position fix yet
		if (location == null)
			return;
		
		Projection projection = mapa.getProjection();
		LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		Point screenPosition = projection.toScreenLocation(currentLatLng);
		// Keeps the user's x and moves to the top row, so the line stays vertical on screen.
		screenPosition.y = 0;
		LatLng topLatLng = projection.fromScreenLocation(screenPosition);
		
		// Created on the first call with a 5 dp black stroke; later calls move the same line and
		// reveal it if guideClick hid it.
		if (polyline == null)
		{
			PolylineOptions polylineOptions = new PolylineOptions().add(currentLatLng).add(topLatLng);
			polyline = mapa.addPolyline(polylineOptions); 
			polyline.setColor(getResources().getColor(android.R.color.black));
			polyline.setWidth(5 * getResources().getDisplayMetrics().density);
		}
		else
		{
			polyline.setVisible(true);
			List<LatLng> points = new ArrayList<LatLng>();
			
			points.add(currentLatLng);
			points.add(topLatLng);
			
			polyline.setPoints(points);
		}
	}
}
