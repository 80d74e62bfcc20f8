/*
 * Opens the app's private "reader" preferences file, which AppMode, DataManager and
 * CommonPreference all share, and reads single values from it, giving the caller's default for
 * absent keys.
 */
package com.priviza.rheinwerk_reader.googleanalytics;

import android.content.*;

public class KeyValueStoreUtil {

	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("reader", Context.MODE_PRIVATE);
	}

	public static boolean getSharedPreferencesBoolean(Context context, String key, boolean defaultValue) {
		return getSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static long getSharedPreferencesLong(Context context, String key, long defaultValue) {
		return getSharedPreferences(context).getLong(key, defaultValue);
	}
}
