/*
 * Covers how the app starts. The splash loads six feeds and hands them to home, shows an exit
 * dialog when offline, shows the alert of an opened push, and passes on a finished push
 * registration. The push tests send broadcasts with the app's package set so that they reach the
 * app's receivers. They then check what IntentReceiver started or broadcast in response.
 */
package com.td.rssreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.td.rssreader.parser.RSSFeed;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends AppTest {

	@Test
	public void onlineLaunchLoadsSixFeedsThenOpensHome() throws Exception {
		serve(articles("politiki", "P", 8, art("athlitika", "A", "ΕΛΛΑΔΑ", "<p>x</p>")));
		SplashActivity splash = open(SplashActivity.class, new Intent());
		Intent home = awaitStarted(splash);

		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Nine articles are served, yet the latest feed and the politiki feed each hold seven.
		assertEquals(7, ((RSSFeed) home.getSerializableExtra("feed")).getItemCount());
		assertEquals(7, ((RSSFeed) home.getSerializableExtra("feedpol")).getItemCount());
		assertEquals("A", ((RSSFeed) home.getSerializableExtra("feedath")).getItem(0).getTitle());
		// No served article falls into feedoik, so that feed arrives empty rather than missing.
		assertEquals(0, ((RSSFeed) home.getSerializableExtra("feedoik")).getItemCount());
		// Only presence is checked for the last two feeds.
		assertNotNull(home.getSerializableExtra("feedlife"));
		assertNotNull(home.getSerializableExtra("feedegk"));
	}

	@Test
	public void offlineLaunchShowsDialogWhoseExitCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the splash asks to exit instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = open(SplashActivity.class, new Intent());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Παρακαλώ ελέγξτε το δίκτυο σας και ξαναδοκιμάστε.", shadowOf(dialog).getMessage());
		assertEquals("Έξοδος", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		// After exit, no other activity is started.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void openedPushShowsItsAlertWhileFeedsLoad() throws Exception {
		serve(art("politiki", "P", "ΠΟΛΙΤΙΚΗ", "<p>x</p>"));
		Context app = RuntimeEnvironment.getApplication();
		// Setting the package limits delivery to this app's receivers.
		app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED)
				.putExtra(PushManager.EXTRA_ALERT, "Έκτακτη είδηση").setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		// The launch comes from a receiver, so it must carry FLAG_ACTIVITY_NEW_TASK.
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		SplashActivity splash = open(SplashActivity.class, launch);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Έκτακτη είδηση", shadowOf(alert).getMessage());
		// Once the alert is confirmed, the splash still goes on to open home.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(HomeActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
	}

	@Test
	public void finishedRegistrationReachesTheSplashApidReceiver() throws Exception {
		serve(art("politiki", "P", "ΠΟΛΙΤΙΚΗ", "<p>x</p>"));
		Context app = RuntimeEnvironment.getApplication();
		SplashActivity splash = open(SplashActivity.class, new Intent());
		app.sendBroadcast(new Intent(PushManager.ACTION_REGISTRATION_FINISHED).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		// The rebroadcast action is the package name followed by the receiver's suffix.
		String action = UAirship.getPackageName() + IntentReceiver.APID_UPDATED_ACTION_SUFFIX;
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> action.equals(i.getAction())));
		// The open splash must hold a registered receiver for that action.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(w -> w.intentFilter.hasAction(action)));
	}
}
