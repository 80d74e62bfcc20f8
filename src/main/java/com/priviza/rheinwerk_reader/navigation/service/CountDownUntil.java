/*
 * Time helpers: getEndDays returns the current epoch milliseconds, and the sync interval is twelve
 * times shorter with reduced timing.
 */
package com.priviza.rheinwerk_reader.navigation.service;

public class CountDownUntil {

	public static long getEndDays() {
		return System.currentTimeMillis();
	}

	public static long getBackgroundSyncTime(boolean reducedTiming) {
		return reducedTiming ? 300 : 3600;
	}
}
