/*
 * Stand-in for Urban Airship's PushManager (the push service, which no package registry serves).
 * It holds the push settings in memory; no device registers, so there is no APID, and nothing
 * leaves the machine. The actions and the extra are those of the intents that the app's
 * IntentReceiver takes.
 */
package com.urbanairship.push;

public class PushManager {

	public static final String ACTION_REGISTRATION_FINISHED = "com.urbanairship.push.REGISTRATION_FINISHED";
	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
	public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

	private static final PushManager instance = new PushManager();
	private final PushPreferences preferences = new PushPreferences();

	public static PushManager shared() {
		return instance;
	}

	public String getAPID() {
		return null;
	}

	public PushPreferences getPreferences() {
		return preferences;
	}
}
