/*
 * Stand-in for Urban Airship's push preferences (the push service, which no package registry
 * serves): the three settings, held in memory, all off until set.
 */
package com.urbanairship.push;

public class PushPreferences {

	private boolean pushEnabled;
	private boolean soundEnabled;
	private boolean vibrateEnabled;

	public boolean isPushEnabled() {
		return pushEnabled;
	}

	public void setPushEnabled(boolean enabled) {
		pushEnabled = enabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public boolean isVibrateEnabled() {
		return vibrateEnabled;
	}

	public void setVibrateEnabled(boolean enabled) {
		vibrateEnabled = enabled;
	}
}
