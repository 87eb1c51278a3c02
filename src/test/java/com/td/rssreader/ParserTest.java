/*
 * Checks the two feed parsers, DOMParser and DOMParserCatIn, on feeds that each test first serves
 * through AppTest's helpers and then fetches by URL. Each test parses the same address with both
 * parsers through both(), so one set of assertions covers them both. The first test shows where
 * they differ: how many items they keep. The other tests check what the two share: behaviour on
 * failed fetches, thumbnail and date rewriting, compact or empty elements, and the rewriting of
 * embedded videos in the description.
 */
package com.td.rssreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.td.rssreader.parser.DOMParser;
import com.td.rssreader.parser.DOMParserCatIn;
import com.td.rssreader.parser.RSSFeed;
import com.td.rssreader.parser.RSSItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ParserTest extends AppTest {

	/**
	 * Every article the tests serve carries the slug kosmos, the same as this URL's c, so each one
	 * belongs to the requested category.
	 */
	static final String URL = "http://www.newsportal.example/apps/rss.php?c=kosmos";

	/**
	 * Index 0 always holds DOMParser's feed and index 1 DOMParserCatIn's; the loops below apply
	 * the same checks to both.
	 */
	static RSSFeed[] both(String url) {
		return new RSSFeed[] { new DOMParser().parseXml(url), new DOMParserCatIn().parseXml(url) };
	}

	@Test
	public void homeParserTakesTheFirstSevenAndTheCategoryParserAll() throws Exception {
		// Nine articles titled K0 to K8: the home parser keeps the first seven, so its last item,
		// at index 6, is K6, while the category parser keeps all nine.
		serve(articles("kosmos", "K", 9));
		RSSFeed[] feeds = both(URL);
		assertEquals(7, feeds[0].getItemCount());
		assertEquals("K6", feeds[0].getItem(6).getTitle());
		assertEquals(9, feeds[1].getItemCount());
	}

	@Test
	public void aFailedFetchGivesTheItemsReadBeforeIt() throws Exception {
		serve(art("kosmos", "K0", "ΚΟΣΜΟΣ", "<p>x</p>"), art("kosmos", "K1", "ΚΟΣΜΟΣ", "<p>x</p>"));
		assertEquals(2, new DOMParser().parseXml(URL).getItemCount());
		// A path with nothing behind it and a string that is not a URL fail before any item is
		// read; the result is still a feed, with zero items, not null and not an exception, since
		// either would fail the test.
		assertEquals(0, new DOMParser().parseXml("http://www.newsportal.example/apps/missing.php").getItemCount());
		assertEquals(0, new DOMParserCatIn().parseXml("not a url").getItemCount());
	}

	@Test
	public void thumbnailIsTheFirstImageAndHyphensInTheDateBecomeSlashes() throws Exception {
		// The second article is given as a raw tab-separated line: slug, title, link, date written
		// with hyphens, author, category label and a description with no image.
		serve(art("kosmos", "K0", "ΚΟΣΜΟΣ", "<p>t</p><img src=\"a.png\"><img src=\"b.png\">"),
				"kosmos\tK1\thttp://l\t2013-06-03 14:05\ta\tΚΟΣΜΟΣ\t<p>no image</p>");
		// Of two images only the first src becomes the thumbnail; with no image the thumbnail is
		// the empty string, not null; 2013-06-03 14:05 becomes 2013/06/03 14:05, and the
		// description passes through unchanged.
		for (RSSFeed feed : both(URL)) {
			assertEquals("a.png", feed.getItem(0).getImageThumb());
			assertEquals("", feed.getItem(1).getImageThumb());
			assertEquals("2013/06/03 14:05", feed.getItem(1).getDate());
			assertEquals("<p>no image</p>", feed.getItem(1).getDescription());
		}
	}

	@Test
	public void childrenWithoutWhitespaceBetweenThemOrEmptyAreReadOrSkipped() throws Exception {
		// The file is written beside the one serve() returns and is fetched below by its name; it
		// has no whitespace between elements, an empty author and category, and a second item with
		// only a title.
		Files.write(new File(serve().getParentFile(), "compact.xml").toPath(), ("<rss><channel><item><title>A</title><author/>"
				+ "<link>http://l/a</link><category></category><pubDate>" + DATE + "</pubDate></item>"
				+ "<item><title>B</title></item></channel></rss>").getBytes(StandardCharsets.UTF_8));
		// Both items must be read, and the empty elements skipped without shifting values: A's
		// link and pubDate still land in the right fields.
		for (RSSFeed feed : both("http://www.newsportal.example/compact.xml")) {
			assertEquals(2, feed.getItemCount());
			assertEquals("A", feed.getItem(0).getTitle());
			assertEquals("http://l/a", feed.getItem(0).getLink());
			assertEquals(DATE, feed.getItem(0).getDate());
			assertEquals("B", feed.getItem(1).getTitle());
		}
	}

	@Test
	public void videosBecomeAThumbnailLinkAndMarkTheItem() throws Exception {
		// YouTube and Dailymotion iframes are replaced by a ΒΙΝΤΕΟ heading and a link to the embed
		// URL around a thumbnail built from the video id (abc gives img.youtube.com/vi/abc/0.jpg,
		// x1 gives the dailymotion thumbnail/video/x1 path); a Vimeo iframe stays as it is.
		serve(art("kosmos", "yt", "ΚΟΣΜΟΣ", "<p>a</p><iframe width=\"5\" src=\"https://www.youtube.com/embed/abc?rel=0\"></iframe><p>b</p>"),
				art("kosmos", "dm", "ΚΟΣΜΟΣ", "<iframe src=\"http://www.dailymotion.com/embed/video/x1\"></iframe>"),
				art("kosmos", "vimeo", "ΚΟΣΜΟΣ", "<p>v</p><iframe src=\"//player.vimeo.com/video/7\"></iframe>"),
				art("kosmos", "dailymail", "ΚΟΣΜΟΣ", "<p>from dailymail.co.uk</p>"),
				art("kosmos", "plain", "ΚΟΣΜΟΣ", "<p>text</p>"));
		for (RSSFeed feed : both(URL)) {
			RSSItem yt = feed.getItem(0), dm = feed.getItem(1);
			// The expected markup is exact: the YouTube thumbnail tag closes with /> and the
			// Dailymotion one with >, and text around the iframe keeps its place.
			assertEquals("<p>a</p><p><strong>ΒΙΝΤΕΟ</strong></p><a href=\"https://www.youtube.com/embed/abc?rel=0\">"
					+ "<img src=\"http://img.youtube.com/vi/abc/0.jpg\"/></a><p>b</p>", yt.getDescription());
			assertEquals("<p><strong>ΒΙΝΤΕΟ</strong></p><a href=\"http://www.dailymotion.com/embed/video/x1\">"
					+ "<img src=\"http://www.dailymotion.com/thumbnail/video/x1\"></a>", dm.getDescription());
			assertEquals("<p>v</p><iframe src=\"//player.vimeo.com/video/7\"></iframe>", feed.getItem(2).getDescription());
			assertTrue(yt.getIsVideo() && dm.getIsVideo());
			// Items 2 and 3 are flagged as video too: one is the Vimeo item whose iframe is left
			// in place, the other only contains the text dailymail.co.uk; only the plain-text item
			// is not flagged.
			assertTrue(feed.getItem(2).getIsVideo() && feed.getItem(3).getIsVideo());
			assertFalse(feed.getItem(4).getIsVideo());
		}
	}
}
