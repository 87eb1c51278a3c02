/*
 * Stand-in for the BugSense crash-reporting library, which no package registry serves. It only
 * notes the start of a session in the log: no crash report is ever sent.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i("BugSense", "session started for " + context.getClass().getSimpleName());
	}
}
