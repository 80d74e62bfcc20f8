/*
 * Keeps the switchable end point and timing mode in the shared preferences, falling back to the
 * built-in resource values until setMode stores overrides; DialogAppMode reads and writes it.
 */
package com.priviza.rheinwerk_reader.navigation.appmodels;

import android.content.*;
import android.content.pm.*;

import com.priviza.rheinwerk_reader.googleanalytics.*;
import com.priviza.rheinwerk_reader.navigation.*;

import javax.inject.*;

@Singleton
public class AppMode {

	private final Context context;
	private final SharedPreferences preferences;

	@Inject
	public AppMode(Context context) {
		this.context = context;
		preferences = KeyValueStoreUtil.getSharedPreferences(context);
	}

	public boolean isDebugMode() {
		// True when the installed app is built debuggable, read from the application flags.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public String getEndPointUrl() {
		return preferences.getString("END_POINT_URL", context.getString(R.string.end_point_url));
	}

	public boolean isReducedTiming() {
		return preferences.getBoolean("REDUCED_TIMING", context.getResources().getBoolean(R.bool.reduced_timing));
	}

	/**
	 * apply updates the in-memory values at once and writes to disk later, so the next getter
	 * already sees the new mode.
	 */
	public void setMode(String endPointUrl, boolean reducedTiming) {
		preferences.edit().putString("END_POINT_URL", endPointUrl).putBoolean("REDUCED_TIMING", reducedTiming).apply();
	}
}
