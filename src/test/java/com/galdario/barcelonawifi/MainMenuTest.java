/*
 * Runs the app to its main screen and checks the drawer: the labels, icons and enabled flags of
 * its eight rows, the start on the WiFi points screen, opening through the home button, the near
 * screen, a header tap that changes nothing, and the About, rate, contact and Facebook rows.
 */
package com.galdario.barcelonawifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galdario.barcelonawifi.fragments.WIFIPointsFragment;
import com.galdario.barcelonawifi.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Lets the drawer's slide run to its end, as the next frames would. */
	private static void settle(DrawerLayout drawerLayout) {
		// idleFor runs callbacks posted within the next second; computeScroll then moves the
		// drawer to where its slide has reached.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawerLayout.computeScroll();
	}

	@Test
	public void drawerListsBothSectionsAndOpensTheWifiPointsScreens() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
		ListAdapter drawer = ((android.widget.ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
		// Positions 0 and 3 are the section headers; the other six rows are items.
		String[] labels = { "WiFi points", "WiFi points", "WiFi points near you", "More", "About us", "Rate the app", "Contact", "Facebook" };
		assertEquals(labels.length, drawer.getCount());
		for (int i = 0; i < labels.length; i++) {
			View row = drawer.getView(i, null, null);
			boolean section = i == 0 || i == 3;
			assertEquals(labels[i], ((TextView) row.findViewById(R.id.lblMenuItem)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.imgMenuItem);
			assertEquals(section ? View.GONE : View.VISIBLE, icon.getVisibility());
			// Headers never get an image set, so their drawable is null; every item has one.
			assertEquals(section, icon.getDrawable() == null);
			assertEquals(!section, drawer.isEnabled(i));
		}

		// Item 101 shows at the start: the search screen in tab mode, with its search dialog.
		WIFIPointsFragment first = AppLauncher.wifiPoints(activity);
		// The default is true, so this passes only if "near" was put as false by item 101.
		assertFalse(activity.getIntent().getBooleanExtra("near", true));
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
		assertTrue(AppLauncher.searchDialog(activity).isShowing());

		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// The home button's id goes through onOptionsItemSelected to the drawer toggle, which
		// opens the drawer.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		settle(drawerLayout);
		assertTrue(drawerLayout.isDrawerVisible(activity.findViewById(R.id.left_drawer)));

		// Position 2 closes the drawer, retitles the activity, sets "near" to true and opens the
		// range dialog titled select_rango.
		AppLauncher.pick(activity, 2);
		settle(drawerLayout);
		assertFalse(drawerLayout.isDrawerVisible(activity.findViewById(R.id.left_drawer)));
		assertEquals("WiFi points near you", activity.getTitle().toString());
		assertTrue(activity.getIntent().getBooleanExtra("near", false));
		AlertDialog ranges = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.select_rango), shadowOf(ranges).getTitle().toString());
		WIFIPointsFragment near = AppLauncher.wifiPoints(activity);
		// Each pick replaces the content frame with a new fragment.
		assertTrue(near != first);

		// A section header does nothing.
		AppLauncher.pick(activity, 3);
		assertSame(near, AppLauncher.wifiPoints(activity));
		assertEquals("WiFi points near you", activity.getTitle().toString());
	}

	@Test
	public void moreItemsShowAboutUsAndOpenTheStoreTheMailAndFacebook() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		// Position 4 is About us; its dialog's view is the WebView loading URL_ABOUT_US.
		AppLauncher.pick(activity, 4);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About us", shadowOf(about).getTitle().toString());
		WebView webView = (WebView) shadowOf(about).getView();
		assertEquals(Constants.URL_ABOUT_US, shadowOf(webView).getLastLoadedUrl());

		// Positions 5, 6 and 7 start these three intents in this order; the store link is the
		// market prefix followed by the package name.
		String[][] expected = {
				{ Intent.ACTION_VIEW, "market://details?id=com.galdario.barcelonawifi" },
				{ Intent.ACTION_SENDTO, "mailto:" + Constants.EMAIL },
				{ Intent.ACTION_VIEW, Constants.APP_FACEBOOK_URL } };
		for (int i = 0; i < expected.length; i++) {
			AppLauncher.pick(activity, 5 + i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertNotNull(intent);
			assertEquals(expected[i][0], intent.getAction());
			assertEquals(expected[i][1], intent.getDataString());
		}
		// Three picks started three activities and About started none, so the queue is empty.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
