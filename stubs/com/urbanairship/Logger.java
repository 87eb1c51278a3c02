/*
 * Stand-in for Urban Airship's Logger (the push library, which no package registry serves): it
 * writes to the Android log.
 */
package com.urbanairship;

import android.util.Log;

public class Logger {

	private static final String TAG = "UrbanAirship";

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}
}
