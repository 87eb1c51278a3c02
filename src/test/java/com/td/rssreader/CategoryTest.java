/*
 * Covers the category path. The category splash shows the chosen name and a coloured line, loads
 * that feed and hands it to CategoriesActivity, whose rows and thumbnails are then checked. Each
 * test serves its own articles, opens SplashActivityCategories with rssurl and catname extras, and
 * waits for the list intent it starts.
 */
package com.td.rssreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alletor.online.R;
import com.td.rssreader.parser.RSSFeed;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class CategoryTest extends AppTest {

	static Intent category(String rssurl, String catname) {
		return new Intent(RuntimeEnvironment.getApplication(), SplashActivityCategories.class)
				.putExtra("rssurl", rssurl).putExtra("catname", catname);
	}

	static int lineColour(SplashActivityCategories splash) {
		return ((ColorDrawable) splash.findViewById(R.id.hline).getBackground()).getColor();
	}

	@Test
	public void categorySplashShowsItsNameAndColourThenLoadsTheWholeFeed() throws Exception {
		serve(articles("politiki", "P", 9));
		SplashActivityCategories splash = open(SplashActivityCategories.class, category("politiki", "ΠΟΛΙΤΙΚΗ"));
		assertEquals("ΠΟΛΙΤΙΚΗ", ((TextView) splash.findViewById(R.id.textView1)).getText().toString());
		assertEquals(splash.getColor(R.color.politiki), lineColour(splash));

		Intent list = awaitStarted(splash);
		assertEquals(CategoriesActivity.class.getName(), list.getComponent().getClassName());
		// Nine articles are served and all nine arrive, so a category feed is not cut to seven the
		// way the home feeds are.
		assertEquals(9, ((RSSFeed) list.getSerializableExtra("feed")).getItemCount());
		// The politiki category passes an empty categ, which the list heading treats as no
		// category.
		assertEquals("", list.getStringExtra("categ"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashColourAndListHeadingFollowTheCategory() throws Exception {
		serve(art("athlitika", "A", "ΚΥΠΡΟΣ", "<p>x</p>"), art("parapona-tou-polite", "B", "ΚΥΠΡΟΣ", "<p>x</p>"),
				art("psukhagogia", "C", "ΚΥΠΡΟΣ", "<p>x</p>"));
		// Columns: slug, shown name, colour resource name (null for the grey default), and the
		// expected categ extra. The complaints slug borrows the arthrografia colour and sends an
		// empty categ. The empty slug for the latest news is grey but keeps its name as categ.
		String[][] cases = { { "athlitika", "ΑΘΛΗΤΙΚΑ", "athlitika", "ΑΘΛΗΤΙΚΑ" },
				{ "parapona-tou-polite", "ΠΑΡΑΠΟΝΑ ΤΟΥ ΠΟΛΙΤΗ", "arthrografia", "" },
				{ "", "ΤΕΛΕΥΤΑΙΑ ΝΕΑ", null, "ΤΕΛΕΥΤΑΙΑ ΝΕΑ" },
				{ "psukhagogia", "ΨΥΧΑΓΩΓΙΑ", null, "" } };
		for (String[] c : cases) {
			SplashActivityCategories splash = open(SplashActivityCategories.class, category(c[0], c[1]));
			// 0xFF9E9E9E is the opaque grey the test expects when no colour resource applies.
			int colour = c[2] == null ? 0xFF9E9E9E
					: splash.getColor(splash.getResources().getIdentifier(c[2], "color", splash.getPackageName()));
			assertEquals(c[1], colour, lineColour(splash));
			Intent list = awaitStarted(splash);
			assertEquals(c[1], c[3], list.getStringExtra("categ"));
			CategoriesActivity categories = open(CategoriesActivity.class, list);
			String heading = ((TextView) categories.findViewById(R.id.litemTitle)).getText().toString();
			// With an empty categ the heading falls back to the items' label, which is ΚΥΠΡΟΣ for
			// all three served articles.
			assertEquals(c[3].isEmpty() ? "ΚΥΠΡΟΣ" : c[3], heading);
		}
	}

	@Test
	public void offlineCategorySplashShowsDialogWhoseExitCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection, so the splash shows its dialog
		// before any download starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivityCategories splash = open(SplashActivityCategories.class, category("kosmos", "ΚΟΣΜΟΣ"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Δεν υπάρχει Σύνδεση Δεδομένων", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void listRowsShowTitleGreekDateAndPlayAndATapOpensTheArticle() throws Exception {
		serve(art("kosmos", "K0", "ΚΟΣΜΟΣ", "<p>x</p>"),
				art("kosmos", "K1", "ΚΟΣΜΟΣ", "<iframe src=\"//www.youtube.com/embed/abc\"></iframe>"),
				"kosmos\tNo date\thttp://l\t\ta\tΚΟΣΜΟΣ\t<p>x</p>");
		SplashActivityCategories splash = open(SplashActivityCategories.class, category("kosmos", "ΚΟΣΜΟΣ"));
		CategoriesActivity categories = open(CategoriesActivity.class, awaitStarted(splash));
		ListView list = (ListView) categories.findViewById(R.id.listView);
		View row = list.getChildAt(1);
		assertEquals("K1", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The date text is the Greek weekday, then day/month, a dash, and hour:minute.
		assertEquals("Δευτέρα 03/06 - 14:05", ((TextView) row.findViewById(R.id.date)).getText().toString());
		// Only the row whose description holds the embedded video iframe shows the play marker.
		assertEquals(View.VISIBLE, row.findViewById(R.id.play).getVisibility());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.play).getVisibility());
		// The third article has an empty pubDate field, which leaves the date blank instead of
		// breaking the row.
		assertEquals("", ((TextView) list.getChildAt(2).findViewById(R.id.date)).getText().toString());

		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(categories).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the whole feed plus the tapped position, 1 here, which must
		// resolve to K1.
		assertEquals("K1", ((RSSFeed) detail.getSerializableExtra("feed")).getItem(detail.getIntExtra("pos", -1)).getTitle());
	}

	@Test
	public void thumbnailsAreDownloadedCachedAndCleared() throws Exception {
		File articles = serve(art("kosmos", "K0", "ΚΟΣΜΟΣ", "<img src=\"http://www.newsportal.example/img/t.png\">"),
				art("kosmos", "K1", "ΚΟΣΜΟΣ", "<p>no image</p>"),
				art("kosmos", "K2", "ΚΟΣΜΟΣ", "<img src=\"http://www.newsportal.example/img/missing.png\">"));
		// t.png is placed next to the articles file for the server to return. K2's image has no
		// file there, so its download fails.
		Files.copy(new File("stubs/sample/thumb1.png").toPath(), new File(articles.getParentFile(), "t.png").toPath());
		SplashActivityCategories splash = open(SplashActivityCategories.class, category("kosmos", "ΚΟΣΜΟΣ"));
		// A controller is kept so the activity can later be taken through pause, stop and destroy.
		ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class,
				awaitStarted(splash)).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.listView);
		ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.thumb);
		// Waits up to about ten seconds for the first thumbnail to replace the loading
		// placeholder.
		for (int i = 0; i < 400 && shadowOf(thumb.getDrawable()).getCreatedFromResId() == R.drawable.loading; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(120, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		for (int row : new int[] { 1, 2 })
			assertEquals(R.drawable.loading, shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.thumb))
					.getDrawable()).getCreatedFromResId());

		File cache = new File(controller.get().getCacheDir(), "images");
		// Only the successful download leaves a file: K1 has no image, and the failed download's
		// file was deleted.
		assertEquals(1, cache.list().length);
		CategoriesActivity.CustomListAdapter adapter = (CategoriesActivity.CustomListAdapter) list.getAdapter();
		ImageView again = new ImageView(controller.get());
		// The bitmap is already in the memory cache, so it is set at once without waiting.
		adapter.imageLoader.DisplayImage("http://www.newsportal.example/img/t.png", again);
		assertEquals(120, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
		adapter.imageLoader.DisplayImage("http://www.newsportal.example/img/t.png?recycled", again);
		// The view is bound to an empty URL before the recycled download returns, so that result
		// is dropped and the placeholder stays.
		adapter.imageLoader.DisplayImage("", again);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.loading, shadowOf(again.getDrawable()).getCreatedFromResId());

		controller.pause().stop().destroy();
		// Destroying the list activity is expected to empty the image folder.
		assertEquals(0, cache.list().length);
	}
}
