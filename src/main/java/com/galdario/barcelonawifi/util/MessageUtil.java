/*
 * Shows a string-resource message either as an alert dialog or as a toast. The shorter
 * showMessageAlert overloads fill any missing button ids with -1, which the five-argument version
 * treats as no button.
 */
package com.galdario.barcelonawifi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class MessageUtil {

	public static void showMessageAlert(Context context, int message, int positiveButton) {
		showMessageAlert(context, message, positiveButton, -1, -1);
	}
	
	public static void showMessageAlert(Context context, int message, int positiveButton, int negativeButton) {
		showMessageAlert(context, message, positiveButton, negativeButton, -1);
	}
	
	public static void showMessageAlert(Context context, int message, int positiveButton, int negativeButton, int neutralButton) {
		CharSequence messageText = context.getResources().getString(message);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(messageText);
		// Each button gets a null listener, so pressing it only closes the dialog. A button is
		// added only when its label id is not -1.
		if (positiveButton != -1) alert.setPositiveButton(positiveButton, null);
		if (negativeButton != -1) alert.setNegativeButton(negativeButton, null);
		if (neutralButton != -1) alert.setNeutralButton(neutralButton, null);
		alert.show();
	}
	
	public static void showMessageToast(Context context, int message, int duration) {
		CharSequence messageText = context.getResources().getString(message);
		Toast toast = Toast.makeText(context, messageText, duration);
		toast.show();
	}

}
