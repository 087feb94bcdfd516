/*
 * Checks the welcome screen's two starts. With the GPS on, it builds the database and, after a
 * three-second delay on the main looper, opens MainMenuActivity and finishes. With the GPS off, it
 * shows a dialog whose buttons lead either to the location settings or to closing the app.
 */
package com.galdario.barcelonawifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import com.galdario.barcelonawifi.activities.MainMenuActivity;
import com.galdario.barcelonawifi.database.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Test
	public void gpsOnCreatesTheDatabaseAndOpensTheMainMenuAfterThreeSeconds() throws Exception {
		Activity welcome = AppLauncher.launch(true).get();
		// Idling 2900 ms stays just short of the delay, so no activity has started yet; 100 ms
		// more reaches 3000 and the main menu starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(welcome).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// By then the splash is expected to have created the database, holding the 16 bundled
		// points.
		DBAdapter dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication());
		dbAdapter.open(false);
		Cursor zonas = dbAdapter.select("zonas");
		assertEquals(16, zonas.getCount());
		zonas.close();
		dbAdapter.close();
	}

	@Test
	public void gpsOffAsksForTheLocationSettingsOrClosesTheApp() throws Exception {
		Activity welcome = AppLauncher.launch(false).get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(welcome.getString(R.string.no_gps_message), shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppLauncher.idle();
		Intent settings = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// Going to the settings is expected to leave the welcome screen running.
		assertFalse(welcome.isFinishing());

		// A second launch is used for the negative button, since the first dialog was already
		// answered.
		welcome = AppLauncher.launch(false).get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppLauncher.idle();
		assertFalse(dialog.isShowing());
		assertTrue(welcome.isFinishing());
	}
}
