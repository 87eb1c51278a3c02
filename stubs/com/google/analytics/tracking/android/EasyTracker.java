/*
 * Stand-in for Google Analytics v3's EasyTracker, which no package registry serves. It keeps the
 * fields that set gives and logs each hit with the screen name set under "&cd"; nothing leaves
 * the machine.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {

	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;
	private final Map<String, String> fields = new HashMap<String, String>();

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, "hit " + hit + " screen " + fields.get("&cd"));
	}

	/**
	 * Only logs, whereas the library's activityStart, with automatic activity tracking on, also
	 * sends an app-view hit.
	 */
	public void activityStart(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "stop " + activity.getClass().getSimpleName());
	}
}
