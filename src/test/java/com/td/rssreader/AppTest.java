/*
 * Base for the app's Robolectric tests. serve writes tab-separated article lines to a temporary
 * file, starts a FeedServer over that file and points the HTTP proxy properties at it, so the
 * app's feed requests reach that server; stopServer ends it after each test. open builds and fully
 * sets up an activity. awaitStarted polls until another activity is started, and launchHome chains
 * the two calls from the splash to the home screen.
 */
package com.td.rssreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Shared by the tests: the feed server stand-in serving each test's own articles, and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final String DATE = "Mon, 03 Jun 2013 14:05:00 +0300";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	FeedServer server;

	/** An articles line: slug, title, link, pubDate, author, label, description. */
	static String art(String slug, String title, String label, String description) {
		// Seven tab-separated fields. The link is built from the title, so a title of Shared gives
		// a link ending in /Shared.
		return slug + "\t" + title + "\thttp://www.newsportal.example/" + title + "\t" + DATE + "\tΣύνταξη\t" + label
				+ "\t" + description;
	}

	/** n articles of one slug, titled by the prefix and their number, then the other lines. */
	static String[] articles(String slug, String prefix, int n, String... others) {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < n; i++)
			lines.add(art(slug, prefix + i, slug.toUpperCase(), "<p>x</p>"));
		Collections.addAll(lines, others);
		return lines.toArray(new String[0]);
	}

	File serve(String... lines) throws Exception {
		File articles = folder.newFile("articles.tsv");
		Files.write(articles.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		server = new FeedServer(articles);
		// From here on every plain-HTTP request goes to the local server's port, whatever host it
		// names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return articles;
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until the activity has started another, which it returns. */
	static Intent awaitStarted(Activity activity) throws InterruptedException {
		// At most 400 polls of 25 ms, about ten seconds. peek leaves the intent queued while the
		// loop waits.
		for (int i = 0; i < 400 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Takes the intent off the queue, or returns null if nothing was started in time.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Launches the app and returns the home screen that the splash opens. */
	HomeActivity launchHome() throws InterruptedException {
		SplashActivity splash = open(SplashActivity.class, new Intent());
		return open(HomeActivity.class, awaitStarted(splash));
	}

	static View withText(View view, String text) {
		// Searches depth-first and returns the first TextView whose text equals the string
		// exactly, or null.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
