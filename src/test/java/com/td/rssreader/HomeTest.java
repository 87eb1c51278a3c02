/*
 * Tests the home screen after a full launch. It covers the horizontal strips, taps on their cells
 * and headings, the category list, menu items, the About screen, the push preferences and the exit
 * prompt. Every test starts from the same served feed: seven politiki articles plus one athlitika
 * article holding a video.
 */
package com.td.rssreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alletor.online.R;
import com.devsmart.android.ui.HorizontalListView;
import com.td.preferences.PreferencesActivity;
import com.td.rssreader.parser.RSSFeed;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	HomeActivity home;

	@Before
	public void launch() throws Exception {
		// The video article fills the sports strip, and that cell shows a play marker.
		serve(articles("politiki", "P", 7,
				art("athlitika", "Video", "ΕΛΛΑΔΑ", "<iframe src=\"//www.youtube.com/embed/abc?rel=0\"></iframe>")));
		home = launchHome();
	}

	static void touch(View view, int action, float x) {
		// Each event is placed at y 10 and the given x, with the current uptime as its event time.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
	}

	static String title(View cell) {
		return ((TextView) cell.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void stripsShowTitlesSideBySideScrollAndShowTheLastUpdate() {
		HorizontalListView latest = (HorizontalListView) home.findViewById(R.id.listview);
		// The latest strip shows seven cells for the eight served articles.
		assertEquals(7, latest.getChildCount());
		assertEquals("P0", title(latest.getChildAt(0)));
		// Cells sit edge to edge: each cell's right edge equals the next cell's left edge.
		assertEquals(latest.getChildAt(0).getRight(), latest.getChildAt(1).getLeft());
		assertEquals(View.GONE, latest.getChildAt(0).findViewById(R.id.play).getVisibility());

		HorizontalListView sports = (HorizontalListView) home.findViewById(R.id.listview4);
		assertEquals("Video", title(sports.getChildAt(0)));
		assertEquals(View.VISIBLE, sports.getChildAt(0).findViewById(R.id.play).getVisibility());

		String lastupdate = ((TextView) home.findViewById(R.id.lastupdate)).getText().toString();
		// The footer shows the last update as day/month/year and hour:minute:second.
		assertTrue(lastupdate, lastupdate.matches("Τελευταία Ενημέρωση: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

		touch(latest, MotionEvent.ACTION_DOWN, 200);
		touch(latest, MotionEvent.ACTION_MOVE, 150);
		touch(latest, MotionEvent.ACTION_MOVE, 50);
		touch(latest, MotionEvent.ACTION_UP, 50);
		// The finger travels 50 and then 100 pixels to the left, so scrollX ends at 150.
		assertEquals(150, latest.getScrollX());
	}

	@Test
	public void tapOnStripItemOpensThatArticle() {
		HorizontalListView politics = (HorizontalListView) home.findViewById(R.id.listview1);
		View second = politics.getChildAt(1);
		// A down and an up at the centre of the second cell, with no move between them, count as a
		// tap on position 1.
		float x = (second.getLeft() + second.getRight()) / 2f;
		touch(politics, MotionEvent.ACTION_DOWN, x);
		touch(politics, MotionEvent.ACTION_UP, x);

		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		RSSFeed feed = (RSSFeed) detail.getSerializableExtra("feed");
		assertEquals("P1", feed.getItem(detail.getIntExtra("pos", -1)).getTitle());
	}

	@Test
	public void headingOpensCategorySplashThenItsList() throws Exception {
		// The heading is found by its text anywhere under the scroll view.
		withText(home.findViewById(R.id.sv), "ΠΟΛΙΤΙΚΗ").performClick();
		Intent splashIntent = shadowOf(home).getNextStartedActivity();
		assertEquals("politiki", splashIntent.getStringExtra("rssurl"));
		assertEquals("ΠΟΛΙΤΙΚΗ", splashIntent.getStringExtra("catname"));

		SplashActivityCategories splash = open(SplashActivityCategories.class, splashIntent);
		CategoriesActivity list = open(CategoriesActivity.class, awaitStarted(splash));
		ListView rows = (ListView) list.findViewById(R.id.listView);
		// The category list holds all seven politiki items, not only what the strip showed.
		assertEquals(7, rows.getAdapter().getCount());
		assertEquals("P0", title(rows.getChildAt(0)));
	}

	@Test
	public void moreCategoriesThenACategoryButton() {
		withText(home.findViewById(R.id.sv), "ΠΕΡΙΣΣΟΤΕΡΕΣ ΚΑΤΗΓΟΡΙΕΣ").performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		ListOfCategoriesActivity categories = open(ListOfCategoriesActivity.class, more);

		// Each button in the more-categories screen opens the category splash with its own slug
		// and name.
		withText(categories.getWindow().getDecorView(), "ΚΟΣΜΟΣ").performClick();
		Intent splash = shadowOf(categories).getNextStartedActivity();
		assertEquals(SplashActivityCategories.class.getName(), splash.getComponent().getClassName());
		assertEquals("kosmos", splash.getStringExtra("rssurl"));
		assertEquals("ΚΟΣΜΟΣ", splash.getStringExtra("catname"));
	}

	@Test
	public void menuOpensCategoryHomeAndAbout() {
		shadowOf(home).clickMenuItem(3);
		Intent category = shadowOf(home).getNextStartedActivity();
		assertEquals(SplashActivityCategories.class.getName(), category.getComponent().getClassName());
		assertEquals("politiki", category.getStringExtra("rssurl"));
		shadowOf(home).clickMenuItem(1);
		assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Going home starts the splash again but, unlike refresh, leaves the current home screen
		// open.
		assertTrue(!home.isFinishing());
	}

	@Test
	public void aboutOpensFromTheMenuAndItsMenuWorks() {
		shadowOf(home).clickMenuItem(15);
		About about = open(About.class, shadowOf(home).getNextStartedActivity());
		assertTrue(withText(about.getWindow().getDecorView(), "NewsPortal").isShown());
		// About's menu offers the same items: 6 opens a category, 18 opens the preferences, and 14
		// refreshes, which finishes About.
		shadowOf(about).clickMenuItem(6);
		assertEquals("athlitika", shadowOf(about).getNextStartedActivity().getStringExtra("rssurl"));
		shadowOf(about).clickMenuItem(18);
		assertEquals(PreferencesActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		shadowOf(about).clickMenuItem(14);
		assertTrue(about.isFinishing());
		assertEquals(SplashActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refreshReplacesHomeWithTheSplash() {
		shadowOf(home).clickMenuItem(14);
		assertEquals("Ανανέωση περιεχομένου...", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
		assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void preferencesToggleReachesThePushSettings() {
		shadowOf(home).clickMenuItem(18);
		PreferencesActivity prefs = open(PreferencesActivity.class, shadowOf(home).getNextStartedActivity());
		ListView list = prefs.getListView();
		PushPreferences push = PushManager.shared().getPreferences();
		for (String title : new String[] { "Notifications", "Vibrate" }) {
			View row = withText(list, title);
			// performItemClick needs the list's direct child, so the search climbs from the found
			// title up to its row.
			while (row.getParent() != list)
				row = (View) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
		// Lets any queued preference work run before the push settings are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(push.isPushEnabled());
		// Sound was not clicked and is expected to stay off.
		assertTrue(!push.isSoundEnabled());
		assertTrue(push.isVibrateEnabled());
	}

	@Test
	public void backAsksWhetherToExit() {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		// The negative answer only dismisses the dialog, and home stays open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
		assertTrue(!home.isFinishing());
	}
}
