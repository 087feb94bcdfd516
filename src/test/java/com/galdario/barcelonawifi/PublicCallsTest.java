/*
 * Drives DBAdapter, PreferencesUtil and MessageUtil directly, without the app's screens, and
 * checks their results against the 16 bundled Wi-Fi points in the zonas table. Both database tests
 * keep the same order: createDataBase, then open, then the queries, then close. Every cursor they
 * read goes through first or count, so it is closed before the adapter is.
 */
package com.galdario.barcelonawifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.galdario.barcelonawifi.database.DBAdapter;
import com.galdario.barcelonawifi.util.MessageUtil;
import com.galdario.barcelonawifi.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	/**
	 * Robolectric gives each test a fresh application, which is why the city preference reads as
	 * empty at the start of preferencesKeepTheCity.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Reads column 0 of the first row and closes the cursor. On an empty cursor getString would
	 * throw, so it is used only where a row is expected.
	 */
	private static String first(Cursor cursor) {
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	/**
	 * Reads the row count and closes the cursor, so no query leaves one open before the adapter
	 * closes.
	 */
	private static int count(Cursor cursor) {
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void dbAdapterSelectsFromTheBundledPoints() {
		DBAdapter dbAdapter = new DBAdapter(context);
		dbAdapter.createDataBase();
		dbAdapter.open(false);
		assertEquals(16, count(dbAdapter.select("zonas")));
		assertEquals("Plaça de Catalunya", first(dbAdapter.select("zonas", Arrays.asList("Nombre"))));
		assertEquals(3, count(dbAdapter.select("zonas", "Barrio='Gràcia'")));
		assertEquals("Plaça del Sol", first(dbAdapter.select("zonas", Arrays.asList("Nombre"), "CP='08012' AND strength=2")));
		// There are five districts in all. With HAVING count(*) = 4, only two of them keep exactly
		// four points; one is Ciutat Vella, whose delete below removes 4 rows.
		assertEquals(5, count(dbAdapter.selectGroupBy("zonas", Arrays.asList("Barrio"), "Barrio")));
		assertEquals(2, count(dbAdapter.selectGroupBy("zonas", Arrays.asList("Barrio"), null, "Barrio", "count(*) = 4")));
		// Ids run up to 16, so Id DESC puts 16 first, and getString returns it as text.
		assertEquals("16", first(dbAdapter.selectOrder("zonas", Arrays.asList("Id"), null, "Id DESC")));
		assertEquals("Gran Via de les Corts Catalanes 600", first(dbAdapter.selectOrder("zonas", Arrays.asList("Nombre"), "Barrio=?", Arrays.asList("Eixample"), "Id DESC")));
		dbAdapter.close();
	}

	@Test
	public void dbAdapterChangesArePassedThroughAndKeptOnTheNextStart() {
		DBAdapter dbAdapter = new DBAdapter(context);
		dbAdapter.createDataBase();
		dbAdapter.open(true);
		ContentValues values = new ContentValues();
		values.put("Id", 17);
		values.put("Nombre", "Carrer Gran de Gràcia 100");
		values.put("Barrio", "Gràcia");
		// SQLite's insert gives -1 when no row is written, so any other value means the row went
		// in.
		assertTrue(dbAdapter.insert("zonas", values) != -1);
		values.put("Nombre", "Carrer Gran de Gràcia 102");
		// values still holds Id 17, so the update rewrites that same row and changes only its
		// Nombre; exactly one row matches.
		assertEquals(1, dbAdapter.update("zonas", values, "Id=?", Arrays.asList("17")));
		assertEquals("Carrer Gran de Gràcia 102", first(dbAdapter.execSQL("SELECT Nombre FROM zonas WHERE Id=?", Arrays.asList("17"))));
		assertEquals(4, dbAdapter.delete("zonas", "Barrio=?", Arrays.asList("Ciutat Vella")));
		dbAdapter.close();

		// The second createDataBase is expected to keep the edited copy rather than restore the
		// bundled data: 16 rows, plus the inserted one, minus the 4 deleted, gives 13.
		dbAdapter.createDataBase();
		dbAdapter.open(false);
		assertEquals(13, count(dbAdapter.execSQL("SELECT * FROM zonas")));
		dbAdapter.close();
	}

	@Test
	public void preferencesKeepTheCity() {
		assertEquals("", PreferencesUtil.getPreferenceCity(context));
		PreferencesUtil.setPreferenceCity(context, "Barcelona");
		assertEquals("Barcelona", PreferencesUtil.getPreferenceCity(context));
	}

	@Test
	public void messagesShowTheAskedButtonsAndToasts() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The -1 given in place of a button text is expected to leave the negative button out, so
		// it stays GONE. The ok and cancel texts fill the positive and neutral buttons.
		MessageUtil.showMessageAlert(activity, R.string.no_points, android.R.string.ok, -1, android.R.string.cancel);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.no_points), shadowOf(alert).getMessage().toString());
		assertEquals(View.VISIBLE, alert.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals(View.VISIBLE, alert.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

		MessageUtil.showMessageToast(activity, R.string.no_district_selected, Toast.LENGTH_SHORT);
		assertEquals(activity.getString(R.string.no_district_selected), ShadowToast.getTextOfLatestToast());
	}
}
