/*
 * Turns two push-service broadcasts into app events and ignores every other action.
 */
package com.td.rssreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

/**
 * Receives the push service's intents. A finished registration is announced as the APID-updated
 * action that SplashActivity listens for; an opened notification starts SplashActivity with the
 * alert text as its "notification" extra.
 */
public class IntentReceiver extends BroadcastReceiver {

	public static final String APID_UPDATED_ACTION_SUFFIX = ".apid.updated";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (PushManager.ACTION_REGISTRATION_FINISHED.equals(action)) {
			// Putting the package name in front keeps the action specific to this app, and
			// SplashActivity can filter on it.
			context.sendBroadcast(new Intent(UAirship.getPackageName() + APID_UPDATED_ACTION_SUFFIX));
		} else if (PushManager.ACTION_NOTIFICATION_OPENED.equals(action)) {
			Intent launch = new Intent(context, SplashActivity.class);
			// A receiver's context is not an activity, so starting an activity from it needs a new
			// task.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If the push carried no alert text, the extra is null.
			launch.putExtra("notification", intent.getStringExtra(PushManager.EXTRA_ALERT));
			context.startActivity(launch);
		}
	}
}
