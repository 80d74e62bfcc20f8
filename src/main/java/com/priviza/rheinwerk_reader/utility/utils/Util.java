/*
 * Reports whether an active network exists and is connected; no active network means offline.
 */
package com.priviza.rheinwerk_reader.utility.utils;

import android.content.*;
import android.net.*;

public class Util {

	public static boolean isOnline(Context context) {
		NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
