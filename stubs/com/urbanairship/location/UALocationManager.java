/*
 * Stand-in for Urban Airship's location manager (the push library, which no package registry
 * serves). This stand-in has no location service, so it is never bound.
 */
package com.urbanairship.location;

import com.urbanairship.UAirship;

public class UALocationManager {

	public static String getLocationIntentAction(String suffix) {
		return UAirship.getPackageName() + suffix;
	}

	public static boolean isServiceBound() {
		return false;
	}
}
