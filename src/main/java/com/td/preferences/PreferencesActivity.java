/*
 * Copies three checkbox preferences into the push service's settings. onCreate builds the screen
 * from the XML resource. While the activity is resumed it listens to its own shared preferences,
 * and every change carries all three values through a PrefSettings into the push preferences.
 */
package com.td.preferences;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.alletor.online.R;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;

/**
 * The push settings: three checkboxes kept in the app's preferences. Each change is read into a
 * PrefSettings and applied to the push service's preferences.
 */
public class PreferencesActivity extends SherlockPreferenceActivity implements
		OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Changes reach the push service only between onResume and onPause, so edits made while
		// this screen is paused are not applied.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// The changed key is ignored: all three keys are read again each time, and a key that is
		// not set counts as false.
		PrefSettings settings = new PrefSettings();
		settings.setNotif(prefs.getBoolean("notifications", false));
		settings.setSound(prefs.getBoolean("sound", false));
		settings.setVib(prefs.getBoolean("vibrate", false));

		PushPreferences push = PushManager.shared().getPreferences();
		push.setPushEnabled(settings.getNotif());
		push.setSoundEnabled(settings.getSound());
		push.setVibrateEnabled(settings.getVibrate());
	}
}
