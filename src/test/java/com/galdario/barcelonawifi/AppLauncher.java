package com.galdario.barcelonawifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galdario.barcelonawifi.fragments.WIFIPointsFragment;
import com.galdario.barcelonawifi.fragments.WIFIPointsSearchDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as a device would: the manifest's launcher activity, with the GPS provider on or
 * off, then the activity that it opens once the 3 s splash has run out.
 */
public class AppLauncher {

	public static ActivityController<? extends Activity> launch(boolean gps) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return start(launcher);
	}

	/** The last main screen's controller, to pause, resume or recreate it. */
	public static ActivityController<? extends Activity> main;

	/** The activity that the launcher opens after the splash, started and resumed. */
	public static Activity mainScreen() throws Exception {
		Activity welcome = launch(true).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		main = start(shadowOf(welcome).getNextStartedActivity());
		idle();
		return main.get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on the drawer's row at that position. */
	public static void pick(Activity activity, int position) {
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		idle();
	}

	public static WIFIPointsFragment wifiPoints(Activity activity) {
		return (WIFIPointsFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The child fragment of that class, such as a page or a dialog. */
	public static <T> T child(Fragment parent, Class<T> type) {
		for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		return null;
	}

	/** The search dialog that the WiFi points screen opens. */
	public static AlertDialog searchDialog(Activity activity) {
		return (AlertDialog) child(wifiPoints(activity), WIFIPointsSearchDialogFragment.class).getDialog();
	}

	public static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup();
	}
}
