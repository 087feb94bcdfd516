/*
 * Tests the near screen. The range dialog offers five distances, the points within the picked one
 * around a simulated GPS fix are listed with their distance, a fix does not rebuild the pages,
 * leaving before a fix removes the location listener, and an empty range shows the no_points
 * message. The last test checks Util.getDistance against the platform's distance.
 */
package com.galdario.barcelonawifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdario.barcelonawifi.fragments.WIFIPointsListFragment;
import com.galdario.barcelonawifi.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NearTest {

	/** Opens the near screen and picks the range at that position. */
	static void chooseRange(Activity activity, int range) {
		// Position 2 is the near item. The range is an index into the dialog's list, so 0 is 100 m
		// and 2 is 500 m.
		AppLauncher.pick(activity, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(range);
		AppLauncher.idle();
	}

	/** Opens the near screen, picks the range at that position and sends one GPS fix in Gràcia. */
	static Activity nearPoints(int range) throws Exception {
		Activity activity = AppLauncher.mainScreen();
		chooseRange(activity, range);
		sendFix(activity, 41.401, 2.158);
		return activity;
	}

	static Location sendFix(Context context, double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// The shadow LocationManager hands the fix to every registered listener; idling runs what
		// they post.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		AppLauncher.idle();
		return fix;
	}

	@Test
	public void pointsWithinTheRangeOfTheFixAreListedWithTheirDistance() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		AppLauncher.pick(activity, 2);
		AlertDialog ranges = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "100 m", "250 m", "500 m", "1000 m", "2000 m" }, shadowOf(ranges).getItems());
		shadowOf(ranges).clickOnItem(2);
		AppLauncher.idle();
		// The progress header shows while no fix has come in, and hides on the first one.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linlaHeaderProgress).getVisibility());

		Location fix = sendFix(activity, 41.401, 2.158);
		assertEquals(View.GONE, activity.findViewById(R.id.linlaHeaderProgress).getVisibility());
		ListView list = (ListView) AppLauncher.child(AppLauncher.wifiPoints(activity), WIFIPointsListFragment.class).getView().findViewById(android.R.id.list);
		String[] names = { "Plaça de la Vila de Gràcia", "Plaça del Sol", "Carrer de Verdi 30" };
		// Coordinates of the three listed points, in the order the list shows them.
		double[][] places = { { 41.40250, 2.15680 }, { 41.40000, 2.15750 }, { 41.40400, 2.15900 } };
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.lblCallePointListNear)).getText().toString());
			String distance = ((TextView) row.findViewById(R.id.lblDistancePointListNear)).getText().toString();
			float[] expected = new float[1];
			Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), places[i][0], places[i][1], expected);
			// The row text is metres with a " m" suffix. The 1% tolerance absorbs the gap between
			// the haversine's sphere and the platform's ellipsoid.
			assertEquals(expected[0], Double.parseDouble(distance.replace(" m", "")), expected[0] * 0.01);
		}

		PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pagerWIFI)).getAdapter();
		sendFix(activity, 41.3870, 2.1700);
		// A later fix keeps the same pager adapter, so the pages are not rebuilt.
		assertSame(pages, ((ViewPager) activity.findViewById(R.id.pagerWIFI)).getAdapter());
	}

	@Test
	public void leavingTheScreenBeforeAFixStopsTheUpdates() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		chooseRange(activity, 2);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// While it waits for a fix the screen holds one location listener; picking position 1
		// replaces the screen and removes it.
		assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
		AppLauncher.pick(activity, 1);
		assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
	}

	@Test
	public void aRangeWithoutPointsShowsTheMessage() throws Exception {
		// Range 0 is 100 m, which holds none of the points around the Gràcia fix.
		Activity activity = nearPoints(0);
		assertEquals(activity.getString(R.string.no_points), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void distanceIsInMetresWhateverTheOrder() {
		// Util.getDistance takes both latitudes and then both longitudes, unlike distanceBetween's
		// lat1, lon1, lat2, lon2. Swapping the points must give the same metres.
		float[] expected = new float[1];
		Location.distanceBetween(41.3870, 2.1700, 41.3750, 2.1491, expected);
		assertEquals(expected[0], Util.getDistance(41.3870, 41.3750, 2.1700, 2.1491), expected[0] * 0.01);
		assertEquals(expected[0], Util.getDistance(41.3750, 41.3870, 2.1491, 2.1700), expected[0] * 0.01);
	}
}
