/*
 * Runs the whole app once against the loopback feed server and prints what its first real screen
 * shows. The run starts the server and routes plain-http traffic to it, then opens the launcher
 * activity and runs the main looper until that activity finishes. It then opens the activity the
 * launcher started, and finally prints that screen's last-update text and each title strip. The
 * proxy properties are set before the launcher opens, so the fetches it starts already go to the
 * server.
 */
package com.td.rssreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.alletor.online.R;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as its users do, under Robolectric (the Android host here). The feed
 * server stand-in serves stubs/sample/articles.tsv, or the file named by -Darticles, and the JVM's
 * http proxy points at it. It opens the manifest's launcher activity, lets the feeds load, follows
 * it to the screen that it lands on and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// FeedServer binds port 0, so the system picks a free loopback port, which getPort reads
		// back for the proxy setting.
		FeedServer server = new FeedServer(new File(System.getProperty("articles", "stubs/sample/articles.tsv")));
		// HttpURLConnection reads http.proxyHost and http.proxyPort for plain http URLs, so the
		// app keeps its own http addresses while the requests reach the loopback server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent for the app's own package names the activity that the manifest marks
		// as the launcher.
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Polls at most 1200 times 50 ms, about a minute, running the queued main-looper tasks
		// each time, until the launcher finishes itself; if it never finishes, the launcher itself
		// is the screen printed.
		for (int i = 0; i < 1200 && !screen.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only the first activity the launcher started is followed; if it started none, the
		// launcher stays the screen.
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next != null)
			screen = open(next);
		server.stop();

		System.out.println("Screen: " + screen.getClass().getName());
		// Screens without a lastupdate view give null here, so the text is printed only where one
		// exists.
		TextView lastupdate = (TextView) screen.findViewById(R.id.lastupdate);
		if (lastupdate != null)
			System.out.println(lastupdate.getText());
		// strips and names pair up by index; the loop stops at the first strip the screen lacks,
		// so no later strip is printed even if it exists.
		int[] strips = { R.id.listview, R.id.listview1, R.id.listview2, R.id.listview3, R.id.listview4, R.id.listview5 };
		String[] names = { "ΤΕΛΕΥΤΑΙΑ ΝΕΑ", "ΠΟΛΙΤΙΚΗ", "ΟΙΚΟΝΟΜΙΑ", "ΕΓΚΛΗΜΑ", "ΑΘΛΗΤΙΚΑ", "LIFESTYLE" };
		for (int s = 0; s < strips.length && screen.findViewById(strips[s]) != null; s++) {
			HorizontalListView strip = (HorizontalListView) screen.findViewById(strips[s]);
			ListAdapter adapter = strip.getAdapter();
			System.out.println(names[s] + ":");
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each row is inflated afresh with no convertView, and only its title view is
				// read.
				TextView title = (TextView) adapter.getView(i, null, strip).findViewById(R.id.title);
				System.out.println("  " + title.getText());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
