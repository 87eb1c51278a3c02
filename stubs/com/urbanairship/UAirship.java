/*
 * Stand-in for Urban Airship's UAirship (the push library, which no package registry serves): it
 * names the app's package, which prefixes the push intents' actions.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {

	public static String getPackageName() {
		// Gives the process name where the library gives the package name; the two differ in any
		// process that is named otherwise.
		return Application.getProcessName();
	}
}
