/*
 * Reads and writes the chosen city in a SharedPreferences file named after the app_name string.
 * Both methods open that file in private mode (0), so they share one store.
 */
package com.galdario.barcelonawifi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdario.barcelonawifi.R;

public class PreferencesUtil {
	
	public static String getPreferenceCity(Context context) {
		String preferencesFileName = context.getResources().getString(R.string.app_name);
		SharedPreferences preferences = context.getSharedPreferences(preferencesFileName, 0);
		// Returns an empty string when no city has been saved yet.
		return preferences.getString(Constants.PREFERENCE_CITY, "");
	}
	
	public static void setPreferenceCity(Context context, String city) {
		String preferencesFileName = context.getResources().getString(R.string.app_name);
		SharedPreferences preferences = context.getSharedPreferences(preferencesFileName, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Constants.PREFERENCE_CITY, city);
		// commit writes synchronously before it returns.
		editor.commit();
	}

}
