/*
 * Tests the map page of the WiFi points screen. allPoints reaches it by confirming the search
 * dialog, and NearTest.nearPoints reaches it with a range and a GPS fix. The tests cover the
 * markers and the first camera in both modes, the map type menu, navigation with a location fix
 * and the compass, marker info windows and the hidden ad banner. Menu items are fed through the
 * activity so the page's own handler sees them.
 */
package com.galdario.barcelonawifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdario.barcelonawifi.fragments.WIFIPointInformationDialogFragment;
import com.galdario.barcelonawifi.fragments.WIFIPointsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * Searches the WiFi points fragment's child fragments; null if no map page is among them.
	 */
	private static WIFIPointsMapFragment mapPage(Activity activity) {
		return AppLauncher.child(AppLauncher.wifiPoints(activity), WIFIPointsMapFragment.class);
	}

	/** The map page after a search of all points. */
	private static WIFIPointsMapFragment allPoints() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		AppLauncher.ok(AppLauncher.searchDialog(activity));
		return mapPage(activity);
	}

	/**
	 * Dispatches through the activity as a real menu tap would, then runs posted work. Returns the
	 * item so its changed title can be read later.
	 */
	private static RoboMenuItem select(WIFIPointsMapFragment page, RoboMenuItem item) {
		page.getActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		AppLauncher.idle();
		return item;
	}

	private static void assertAt(double latitude, double longitude, LatLng position) {
		// 1e-6 degrees is about 0.1 m of latitude.
		assertEquals(latitude, position.latitude, 1e-6);
		assertEquals(longitude, position.longitude, 1e-6);
	}

	private static void assertOnScreen(WIFIPointsMapFragment page, Marker target) {
		// The width check stops a zero-sized view from passing with the marker at 0,0.
		Point marker = page.getMap().getProjection().toScreenLocation(target.getPosition());
		View view = page.getView();
		assertTrue(view.getWidth() > 0);
		assertTrue(marker.x >= 0 && marker.x <= view.getWidth() && marker.y >= 0 && marker.y <= view.getHeight());
	}

		@Test
	public void markersAndCameraFollowTheLoadedPoints() throws Exception {
		GoogleMap map = allPoints().getMap();
		// A search of all points gives 16 markers; the first is Plaça de Catalunya, with its
		// district as the snippet.
		assertEquals(16, map.getMarkers().size());
		assertEquals("Plaça de Catalunya", map.getMarkers().get(0).getTitle());
		assertEquals("Ciutat Vella", map.getMarkers().get(0).getSnippet());
		// Averages the 16 positions by adding each coordinate divided by 16; the camera must sit
		// on that centre at zoom 12.
		double latitude = 0, longitude = 0;
		for (Marker marker : map.getMarkers()) {
			latitude += marker.getPosition().latitude / 16;
			longitude += marker.getPosition().longitude / 16;
		}
		assertAt(latitude, longitude, map.getCameraPosition().target);
		assertEquals(12, map.getCameraPosition().zoom, 0);

		// Range index 2 (500 m) around the Gràcia fix gives the "Your current location" marker
		// followed by the three points that NearTest lists. The camera sits on the fix at zoom 14.
		map = mapPage(NearTest.nearPoints(2)).getMap();
		assertEquals(4, map.getMarkers().size());
		assertEquals("Your current location", map.getMarkers().get(0).getTitle());
		assertAt(41.401, 2.158, map.getMarkers().get(0).getPosition());
		assertAt(41.401, 2.158, map.getCameraPosition().target);
		assertEquals(14, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void menuSwitchesTheMapType() throws Exception {
		WIFIPointsMapFragment page = allPoints();
		select(page, new RoboMenuItem(R.id.mnu_satelite));
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, page.getMap().getMapType());
		select(page, new RoboMenuItem(R.id.mnu_normal));
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, page.getMap().getMapType());
	}

	@Test
	public void navigationFollowsTheFixAndTheCompassUntilTheSecondTap() throws Exception {
		// Both sensors are registered before the screen is built, so navigation finds them when it
		// subscribes.
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(sensorManager).addSensor(accelerometer);
		shadowOf(sensorManager).addSensor(magnetometer);
		WIFIPointsMapFragment page = allPoints();
		GoogleMap map = page.getMap();
		Window window = page.getActivity().getWindow();

		// With no marker selected, navigation only shows a toast and subscribes to no sensor.
		RoboMenuItem navigate = select(page, new RoboMenuItem(R.id.mnu_navigate_to));
		assertEquals(page.getString(R.string.no_marker_selected), ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(sensorManager).hasListener(page));

		Marker target = map.getMarkers().get(1);
		// The clicked marker becomes the target; the next tap on the same menu item starts
		// navigation.
		map.clickMarker(target);
		select(page, navigate);
		// Pausing and resuming must leave navigation running: the listeners are still registered
		// afterwards.
		AppLauncher.main.pause().resume();
		assertEquals(page.getString(R.string.navigate_stop), navigate.getTitle().toString());
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(shadowOf(sensorManager).hasListener(page, accelerometer));
		assertTrue(shadowOf(sensorManager).hasListener(page, magnetometer));
		assertTrue(map.isMyLocationEnabled());

		// A fix moves the camera onto it while the target stays inside the view.
		NearTest.sendFix(page.getActivity(), 41.3870, 2.1700);
		assertAt(41.3870, 2.1700, map.getCameraPosition().target);
		assertOnScreen(page, target);

		// A flat device (gravity on z) with this field must turn the camera to a bearing of 18,
		// within half a degree, and keep it on the fix.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.81f }).build());
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] { -20, 0, -40 }).build());
		CameraPosition camera = map.getCameraPosition();
		assertEquals(18, camera.bearing, 0.5);
		assertAt(41.3870, 2.1700, camera.target);
		Polyline line = map.getPolylines().get(0);
		assertTrue(line.isVisible());
		assertAt(41.3870, 2.1700, line.getPoints().get(0));
		// The line starts at the fix and its second point projects onto the top edge (y 0), so it
		// runs up the screen along the bearing.
		assertEquals(0, map.getProjection().toScreenLocation(line.getPoints().get(1)).y);

		// The second tap undoes everything: the menu title, the sensor listeners, the
		// keep-screen-on flag and my-location. It puts the camera on the target and hides the
		// line.
		select(page, navigate);
		assertEquals(page.getString(R.string.navigate_start), navigate.getTitle().toString());
		assertFalse(shadowOf(sensorManager).hasListener(page));
		assertFalse((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertFalse(map.isMyLocationEnabled());
		assertAt(target.getPosition().latitude, target.getPosition().longitude, map.getCameraPosition().target);
		assertFalse(line.isVisible());

		// Navigation can start again with another target, the last of the 16 markers, and a new
		// fix.
		target = map.getMarkers().get(15);
		map.clickMarker(target);
		select(page, navigate);
		NearTest.sendFix(page.getActivity(), 41.3800, 2.1650);
		assertAt(41.3800, 2.1650, map.getCameraPosition().target);
		assertOnScreen(page, target);
	}

	@Test
	public void infoWindowOfAPointOpensItsDetails() throws Exception {
		WIFIPointsMapFragment page = allPoints();
		// The info window of marker 3 opens the details dialog as a child of the map page, with
		// the name after "Name: ".
		page.getMap().clickInfoWindow(page.getMap().getMarkers().get(3));
		AppLauncher.idle();
		AlertDialog details = (AlertDialog) AppLauncher.child(page, WIFIPointInformationDialogFragment.class).getDialog();
		assertEquals("Name: Plaça de la Mercè", ((TextView) details.findViewById(R.id.lblNamePointDialog)).getText().toString());

		// In near mode marker 0 is the user's position, and its info window opens no details.
		page = mapPage(NearTest.nearPoints(2));
		page.getMap().clickInfoWindow(page.getMap().getMarkers().get(0));
		AppLauncher.idle();
		assertNull(AppLauncher.child(page, WIFIPointInformationDialogFragment.class));
	}

	@Test
	public void bannerStaysHiddenWithoutAnAd() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		// No ad loads here, and the banner view stays GONE.
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
	}
}
