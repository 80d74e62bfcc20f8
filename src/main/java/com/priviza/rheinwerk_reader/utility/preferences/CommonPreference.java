/*
 * Stores the Wi-Fi download and continue-reading switches in the shared reader preferences, both
 * true until first set. getInstance returns the component's singleton, so it is the same object as
 * the injected one and needs App.onCreate first.
 */
package com.priviza.rheinwerk_reader.utility.preferences;

import android.content.*;

import com.priviza.rheinwerk_reader.googleanalytics.*;
import com.priviza.rheinwerk_reader.navigation.*;

import javax.inject.*;

@Singleton
public class CommonPreference {

	private final SharedPreferences preferences;

	@Inject
	public CommonPreference(Context context) {
		preferences = KeyValueStoreUtil.getSharedPreferences(context);
	}

	public static CommonPreference getInstance() {
		return App.getAppComponent().commonPreference();
	}

	public boolean getLargeDownloadByWifiStatus() {
		return preferences.getBoolean("LARGE_DOWNLOAD_BY_WIFI", true);
	}

	public void setLargeDownloadByWifiStatus(boolean status) {
		// apply writes to disk later, but a following get already sees the value.
		preferences.edit().putBoolean("LARGE_DOWNLOAD_BY_WIFI", status).apply();
	}

	public boolean getContinueReadingStatus() {
		return preferences.getBoolean("CONTINUE_READING", true);
	}

	public void setContinueReadingStatus(boolean status) {
		preferences.edit().putBoolean("CONTINUE_READING", status).apply();
	}
}
