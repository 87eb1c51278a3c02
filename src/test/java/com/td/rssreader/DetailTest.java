/*
 * Checks the article screen. Each test parses the athlitika feed with DOMParserCatIn directly from
 * the served file and opens DetailActivity on a chosen position. The tests cover the title, the
 * date, the category line and the description, the share intent, the category prefix and bad
 * dates, and two menu items.
 */
package com.td.rssreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alletor.online.R;
import com.td.rssreader.parser.DOMParserCatIn;
import com.td.rssreader.parser.RSSFeed;

import java.lang.reflect.Method;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailTest extends AppTest {

	static final String FEED = "http://www.newsportal.example/apps/rss.php?c=athlitika&nolimit";

	DetailActivity article(int pos) {
		RSSFeed feed = new DOMParserCatIn().parseXml(FEED);
		return open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("feed", feed).putExtra("pos", pos));
	}

	static String text(DetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void articleShowsTitleGreekDateCategoryAndDescription() throws Exception {
		serve(art("athlitika", "First", "ΕΛΛΑΔΑ", "<p>one</p>"), art("athlitika", "Second", "ΓΝΩΜΗ", "<p>two</p>"));
		TimeZone zone = TimeZone.getDefault();
		// With UTC as the default zone, the +0300 time 14:05 shows as 11:05. The old zone is
		// restored in finally so later tests keep theirs.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			DetailActivity detail = article(1);
			assertEquals("Second", text(detail, R.id.title));
			assertEquals("Δευτέρα 03/06 - 11:05", text(detail, R.id.date));
			// In the athlitika feed the item's label gets ΑΘΛΗΤΙΚΑ/ in front of it.
			assertEquals("ΑΘΛΗΤΙΚΑ/ΓΝΩΜΗ", text(detail, R.id.category));
			assertEquals("<p>two</p>", shadowOf((WebView) detail.findViewById(R.id.desc)).getLastLoadDataWithBaseURL().data);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void shareCarriesTitleAsSubjectAndLinkAsText() throws Exception {
		serve(art("athlitika", "Shared", "ΕΛΛΑΔΑ", "<p>x</p>"));
		DetailActivity detail = article(0);
		// The share intent is read back from ActionBarSherlock's chooser model for the share
		// history file. setAccessible lets the reflective calls reach members that may not be
		// public.
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getMethod("get", Context.class, String.class);
		Method intent = model.getMethod("getIntent");
		get.setAccessible(true);
		intent.setAccessible(true);
		Intent share = (Intent) intent.invoke(get.invoke(null, detail, "share_history.xml"));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Shared", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text extra is the article link, which art builds from the title.
		assertEquals("http://www.newsportal.example/Shared", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void prefixOnlyForSportsSubcategoriesAndABadDateLeavesTheArticleOpen() throws Exception {
		// The second line's date is not in the RSS format, and the third line has no date.
		serve(art("athlitika", "Plain", "ΠΟΛΙΤΙΚΗ", "<p>x</p>"),
				"athlitika\tBad date\thttp://l\t2013-06-03 14:05\ta\tΚΥΠΡΟΣ\t<p>x</p>",
				"athlitika\tNo date\thttp://l\t\ta\tΚΥΠΡΟΣ\t<p>x</p>");
		// A label outside the sports subcategories is shown without the ΑΘΛΗΤΙΚΑ prefix.
		assertEquals("ΠΟΛΙΤΙΚΗ", text(article(0), R.id.category));
		DetailActivity detail = article(1);
		assertEquals("Bad date", text(detail, R.id.title));
		// An unparseable date blanks the date field, while the rest of the article still shows.
		assertEquals("", text(detail, R.id.date));
		assertEquals("ΑΘΛΗΤΙΚΑ/ΚΥΠΡΟΣ", text(detail, R.id.category));
		assertEquals("", text(article(2), R.id.date));
	}

	@Test
	public void menuOpensACategoryAndAbout() throws Exception {
		serve(art("athlitika", "A", "ΕΛΛΑΔΑ", "<p>x</p>"));
		DetailActivity detail = article(0);
		shadowOf(detail).clickMenuItem(15);
		assertEquals(About.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// About opens on top of the article, while choosing a category replaces the article
		// screen.
		assertTrue(!detail.isFinishing());
		shadowOf(detail).clickMenuItem(2);
		Intent category = shadowOf(detail).getNextStartedActivity();
		assertEquals("arthrografia", category.getStringExtra("rssurl"));
		assertEquals("ΑΡΘΡΟΓΡΑΦΙΑ", category.getStringExtra("catname"));
		assertTrue(detail.isFinishing());
	}
}
