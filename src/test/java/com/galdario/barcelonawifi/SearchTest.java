/*
 * Walks the main screen's search flow under Robolectric. AppLauncher opens the search dialog, the
 * tests choose the search type and district in its spinners, confirm, and then read the Map and
 * List pages that the result fills. After spinner, tab and click actions the tests idle the main
 * looper, so posted callbacks run before any view is checked. Expected values come from the 16
 * bundled points in 5 districts; two tests empty or drop the zonas table first to reach the
 * no-points paths.
 */
package com.galdario.barcelonawifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdario.barcelonawifi.database.BarcelonaWIFISQLiteHelper;
import com.galdario.barcelonawifi.database.DBAdapter;
import com.galdario.barcelonawifi.fragments.WIFIPointInformationDialogFragment;
import com.galdario.barcelonawifi.fragments.WIFIPointsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Spinner selection callbacks are delivered through the main looper, so the idle lets the
	 * dialog show or hide its district views before the test checks them. The tests expect type 0
	 * to search all points and type 1 a single district.
	 */
	private static void chooseType(AlertDialog dialog, int type) {
		((Spinner) dialog.findViewById(R.id.spnTypeDialog)).setSelection(type);
		AppLauncher.idle();
	}

	/**
	 * The list page is a fragment nested inside the points fragment, so the ListView is found by
	 * android.R.id.list in that child's view.
	 */
	private static ListView list(Activity activity) {
		return (ListView) AppLauncher.child(AppLauncher.wifiPoints(activity), WIFIPointsListFragment.class).getView().findViewById(android.R.id.list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void searchOfAllPointsFillsTheMapAndListPages() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		AlertDialog dialog = AppLauncher.searchDialog(activity);
		Spinner districts = (Spinner) dialog.findViewById(R.id.spnDistrictsDialog);
		assertEquals(5, districts.getAdapter().getCount());
		assertEquals("Ciutat Vella", districts.getAdapter().getItem(0));
		// With type 0 the district spinner is expected to stay hidden, even though it is already
		// filled.
		assertEquals(View.GONE, districts.getVisibility());
		AppLauncher.ok(dialog);
		assertFalse(dialog.isShowing());

		ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
		assertEquals(2, actionBar.getTabCount());
		assertEquals("Map", actionBar.getTabAt(0).getText().toString());
		assertEquals("List", actionBar.getTabAt(1).getText().toString());
		ListView list = list(activity);
		assertEquals(16, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so each row can be read without
		// laying out the list.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Plaça de Catalunya", text(first, R.id.lblCallePointList));
		assertEquals("Ciutat Vella", text(first, R.id.lblDistrictPointList));
		assertEquals("Plaça de les Glòries Catalanes", text(list.getAdapter().getView(15, null, list), R.id.lblCallePointList));
		// Rows 0 and 2 share a background while row 1 differs, so the list is expected to
		// alternate colours between even and odd positions.
		int[] colors = new int[3];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor();
		}
		assertNotEquals(colors[0], colors[1]);
		assertEquals(colors[0], colors[2]);
	}

	@Test
	public void searchByDistrictLoadsThatDistrictOnly() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		AlertDialog dialog = AppLauncher.searchDialog(activity);
		chooseType(dialog, 1);
		Spinner districts = (Spinner) dialog.findViewById(R.id.spnDistrictsDialog);
		assertEquals(View.VISIBLE, districts.getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lblDistrictsDialog).getVisibility());
		// Position 2 of the district adapter is expected to be Gràcia (position 0 is Ciutat
		// Vella), and the bundled data holds three Gràcia points.
		districts.setSelection(2);
		AppLauncher.idle();
		AppLauncher.ok(dialog);

		ListView list = list(activity);
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("Gràcia", text(list.getAdapter().getView(i, null, list), R.id.lblDistrictPointList));
		}
	}

	@Test
	public void noDistrictKeepsTheDialogAndNoPointsShowsTheMessage() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		DBAdapter dbAdapter = new DBAdapter(activity);
		dbAdapter.open(true);
		// A null where clause removes every row, so every later search in this test finds nothing.
		dbAdapter.delete("zonas", null, null);
		dbAdapter.close();
		AppLauncher.pick(activity, 1);

		AlertDialog dialog = AppLauncher.searchDialog(activity);
		// Type 1 with no district chosen is expected to show a toast and keep the dialog open.
		// Switching back to type 0 then lets OK close the dialog.
		chooseType(dialog, 1);
		AppLauncher.ok(dialog);
		assertEquals(activity.getString(R.string.no_district_selected), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		chooseType(dialog, 0);
		AppLauncher.ok(dialog);
		assertFalse(dialog.isShowing());
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.no_points), shadowOf(message).getMessage().toString());
		assertEquals(0, list(activity).getAdapter().getCount());
	}

	@Test
	public void aFailedReadEndsInTheNoPointsMessage() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		// Dropping the table makes the next read fail instead of returning no rows. The app is
		// expected to answer with the same no-points message.
		new BarcelonaWIFISQLiteHelper(activity).getWritableDatabase().execSQL("DROP TABLE zonas");
		AppLauncher.pick(activity, 1);
		AppLauncher.ok(AppLauncher.searchDialog(activity));
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.no_points), shadowOf(message).getMessage().toString());

		NearTest.chooseRange(activity, 2);
		NearTest.sendFix(activity, 41.401, 2.158);
		// After a range is chosen and a fix arrives, the failure is expected to show a fresh alert
		// rather than the one already read above.
		assertNotEquals(message, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.no_points), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aRecreatedScreenStartsOverWithItsDistricts() throws Exception {
		AppLauncher.mainScreen();
		// Two recreations in a row check that a screen rebuilt from an already recreated one still
		// loads 5 districts, switches to tabs after OK and lists all 16 points.
		for (int time = 0; time < 2; time++) {
			Activity activity = AppLauncher.main.recreate().get();
			AppLauncher.idle();
			AlertDialog dialog = AppLauncher.searchDialog(activity);
			assertEquals(5, ((Spinner) dialog.findViewById(R.id.spnDistrictsDialog)).getAdapter().getCount());
			AppLauncher.ok(dialog);
			assertEquals(ActionBar.NAVIGATION_MODE_TABS, ((AppCompatActivity) activity).getSupportActionBar().getNavigationMode());
			assertEquals(16, list(activity).getAdapter().getCount());
		}
	}

	@Test
	public void tabsAndPagesFollowEachOther() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		AppLauncher.ok(AppLauncher.searchDialog(activity));
		ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pagerWIFI);
		assertEquals(0, pager.getCurrentItem());

		// Selecting the List tab moves the pager to page 1, and moving the pager back to 0 selects
		// tab 0, so each follows the other.
		actionBar.selectTab(actionBar.getTabAt(1));
		AppLauncher.idle();
		assertEquals(1, pager.getCurrentItem());

		pager.setCurrentItem(0);
		AppLauncher.idle();
		assertEquals(0, actionBar.getSelectedNavigationIndex());
		// The activity is expected to record the current page in its intent under "map". Reading
		// back -1, the default, would mean the extra was never written.
		assertEquals(0, activity.getIntent().getIntExtra("map", -1));
	}

	@Test
	public void tapOnAListRowShowsThePointUntilCancel() throws Exception {
		Activity activity = AppLauncher.mainScreen();
		AppLauncher.ok(AppLauncher.searchDialog(activity));
		ListView list = list(activity);
		// Position 1 is the second bundled point, Plaça Reial in Ciutat Vella, postcode 08002.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		AppLauncher.idle();

		WIFIPointsListFragment page = AppLauncher.child(AppLauncher.wifiPoints(activity), WIFIPointsListFragment.class);
		// The details dialog belongs to a dialog fragment added under the list page, so the test
		// reaches it through that child.
		AlertDialog details = (AlertDialog) AppLauncher.child(page, WIFIPointInformationDialogFragment.class).getDialog();
		assertTrue(details.isShowing());
		assertEquals("Name: Plaça Reial", text(details.getWindow().getDecorView(), R.id.lblNamePointDialog));
		assertEquals("Street: Plaça Reial", text(details.getWindow().getDecorView(), R.id.lblCallePointDialog));
		assertEquals("District: Ciutat Vella", text(details.getWindow().getDecorView(), R.id.lblDistrictPointDialog));
		assertEquals("Postcode: 08002", text(details.getWindow().getDecorView(), R.id.lblCPPointDialog));

		// The negative button is expected to dismiss the details dialog.
		details.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppLauncher.idle();
		assertFalse(details.isShowing());
	}
}
