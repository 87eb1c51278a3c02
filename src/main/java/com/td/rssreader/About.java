/*
 * Shows a static about page and the app's shared action bar menu, from which the user goes to the
 * home screen, to one of the news categories or to preferences, or reloads. onCreate opens a
 * BugSense session and sets the layout, while onStart and onStop report the screen to Google
 * Analytics. onCreateOptionsMenu builds two submenus whose item ids are the int constants below.
 * onOptionsItemSelected switches on those same ids, so each constant's value ties a menu entry to
 * its action and must stay unique.
 */
package com.td.rssreader;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.td.preferences.PreferencesActivity;
import com.alletor.online.R;

public class About extends SherlockActivity {

	/**
	 * The ids passed to menu.add in onCreateOptionsMenu; 10 and 15 are used by no item.
	 */
	private static final int arthrographia = 2;
	private static final int politiki = 3;
	private static final int oikonomia = 4;
	private static final int egklima = 5;
	private static final int athlitika = 6;
	private static final int lifestyle = 7;
	private static final int psukhagogia = 13;
	private static final int koinonia = 8; 
	private static final int ygeia = 9;
	private static final int tekhnologia = 11;
	private static final int paraksena = 12;
	private static final int kosmos = 16;
	private static final int philozooi = 17;
	private static final int home = 1;
	private static final int refresh = 14;
	private static final int preferences = 18;
	
	@Override
	public void onStart() {
	  // The screen name is set on the tracker before the app view hit is sent, so the hit is
	  // recorded as "About Page"; activityStart then begins the activity's automatic tracking.
	  super.onStart();
	  // "&cd" is the screen name field
	  EasyTracker.getInstance(this).set("&cd", "About Page");
      EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  // Pairs with the activityStart call in onStart.
	  EasyTracker.getInstance(this).activityStop(this); 
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The crash-reporting session is started first, before the layout is set.
		BugSenseHandler.initAndStartSession(About.this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.about_page);

	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The first submenu holds the home entry and the category entries. The third argument is
		// the display order, which runs 1 to 12 and then jumps to 14 and 15, so Technology and
		// Weird come last.
		SubMenu subMenu1 = menu.addSubMenu("Menu");
		subMenu1.add(0, home, 1, "Αρχική").setIcon(R.drawable.home);
		subMenu1.add(0, arthrographia, 2, "Αρθρογραφία").setIcon(R.drawable.articles);
		subMenu1.add(0, politiki, 3, "Πολιτική").setIcon(R.drawable.politics);
		subMenu1.add(0, oikonomia, 4, "Οικονομια").setIcon(R.drawable.economy);
		subMenu1.add(0, egklima, 5, "Έγκλημα").setIcon(R.drawable.crime);
		subMenu1.add(0, athlitika, 6, "Αθλητικά").setIcon(R.drawable.athletics);
		subMenu1.add(0, lifestyle, 7, "Lifestyle").setIcon(R.drawable.lifestyle);
		// Entertainment reuses the articles icon.
		subMenu1.add(0, psukhagogia, 8, "Ψυχαγωγία").setIcon(R.drawable.articles);
		subMenu1.add(0, koinonia, 9, "Κοινωνία").setIcon(R.drawable.society);
		subMenu1.add(0, kosmos, 10, "Κόσμος").setIcon(R.drawable.world);
		subMenu1.add(0, ygeia, 11, "Υγεία").setIcon(R.drawable.health);
		subMenu1.add(0, philozooi, 12, "Φιλόζωοι").setIcon(R.drawable.animals);
		subMenu1.add(0, tekhnologia, 14, "Τεχνολογία").setIcon(R.drawable.retro);
		subMenu1.add(0, paraksena, 15, "Παράξενα").setIcon(R.drawable.weird);
		// The submenu's own item is the action bar button; it always shows, with an overflow icon.
		MenuItem subMenu1Item = subMenu1.getItem();
		subMenu1Item.setIcon(R.drawable.ic_menu_moreoverflow);
		subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		// The second submenu groups Refresh (order 0) and Preferences (order 1) behind its own
		// always-shown button.
		SubMenu subPrefs = menu.addSubMenu("Preferences");
		subPrefs.setIcon(R.drawable.ic_menu_moreoverflow_normal_holo_dark);
		subPrefs.add(0, refresh, 0, "Ανανέωση").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		subPrefs.add(0, preferences, 1, "Preferences").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItem preferences_menu = subPrefs.getItem();
		preferences_menu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Returns the superclass result rather than true, so whether the menu is displayed follows
		// SherlockActivity's default.
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Stays true for every id handled in this switch; only unknown ids defer to the
		// superclass, and then its result is returned instead.
		boolean result = true;

		switch (item.getItemId()) {
		case home:
			Intent i1 = new Intent(this, SplashActivity.class);
			startActivity(i1);
			break;
		// Every category case starts SplashActivityCategories with two extras: "rssurl", a
		// lowercase Latin key for the feed, and "catname", the uppercase Greek title. For example,
		// Politics sends "politiki" and "ΠΟΛΙΤΙΚΗ".
		case arthrographia:
			Intent j1 = new Intent(this, SplashActivityCategories.class);
			j1.putExtra("rssurl", "arthrographia");
			j1.putExtra("catname", "ΑΡΘΡΟΓΡΑΦΙΑ");
			startActivity(j1);
			break;
		case politiki:
			Intent j2 = new Intent(this, SplashActivityCategories.class);
			j2.putExtra("rssurl", "politiki");
			j2.putExtra("catname", "ΠΟΛΙΤΙΚΗ");
			startActivity(j2);
			break;
		case oikonomia:
			Intent j3 = new Intent(this, SplashActivityCategories.class);
			j3.putExtra("rssurl", "oikonomia");
			j3.putExtra("catname", "ΟΙΚΟΝΟΜΙΑ");
			startActivity(j3);
			break;
		case egklima:
			Intent j4 = new Intent(this, SplashActivityCategories.class);
			j4.putExtra("rssurl", "egklima");
			j4.putExtra("catname", "ΕΓΚΛΗΜΑ");
			startActivity(j4);
			break;
		case athlitika:
			Intent j5 = new Intent(this, SplashActivityCategories.class);
			j5.putExtra("rssurl", "athlitika");
			j5.putExtra("catname", "ΑΘΛΗΤΙΚΑ");
			startActivity(j5);
			break;
		case lifestyle:
			Intent j8ca = new Intent(this, SplashActivityCategories.class);
			j8ca.putExtra("rssurl", "lifestyle");
			j8ca.putExtra("catname", "LIFESTYLE");
			startActivity(j8ca);
			break;
		case koinonia:
			Intent j8da = new Intent(this, SplashActivityCategories.class);
			j8da.putExtra("rssurl", "koinonia");
			j8da.putExtra("catname", "ΚΟΙΝΩΝΙΑ");
			startActivity(j8da);
			break;
		case ygeia:
			Intent j8ea = new Intent(this, SplashActivityCategories.class);
			j8ea.putExtra("rssurl", "ygeia");
			j8ea.putExtra("catname", "ΥΓΕΙΑ");
			startActivity(j8ea);
			break;
		case kosmos:
			Intent j8fa = new Intent(this, SplashActivityCategories.class);
			j8fa.putExtra("rssurl", "kosmos");
			j8fa.putExtra("catname", "ΚΟΣΜΟΣ");
			startActivity(j8fa);
			break;
		case tekhnologia:
			Intent j8ga = new Intent(this, SplashActivityCategories.class);
			j8ga.putExtra("rssurl", "tekhnologia");
			j8ga.putExtra("catname", "ΤΕΧΝΟΛΟΓΙΑ");
			startActivity(j8ga);
			break;
		case paraksena:
			Intent j9ga = new Intent(this, SplashActivityCategories.class);
			j9ga.putExtra("rssurl", "paraksena");
			j9ga.putExtra("catname", "ΠΑΡΑΞΕΝΑ");
			startActivity(j9ga);
			break;
		// Refresh shows a long toast, finishes this page and starts SplashActivity afresh.
		// finish() only schedules the close, so the startActivity call after it still runs from
		// this activity.
		case refresh:
			Toast.makeText(this, "Ανανέωση περιεχομένου...", Toast.LENGTH_LONG).show();
			this.finish();
			Intent i = new Intent(this, SplashActivity.class);
			startActivity(i);
			break;
		case preferences:
	          // Preferences is launched from the base context rather than from the activity
	          // itself.
	          startActivity(new Intent(getBaseContext(), PreferencesActivity.class));
	          break;
		case psukhagogia:
			Intent j899 = new Intent(this, SplashActivityCategories.class);
			j899.putExtra("rssurl", "psukhagogia");
			j899.putExtra("catname", "ΨΥΧΑΓΩΓΙΑ");
			startActivity(j899);
			break;
		case philozooi:
			Intent j789 = new Intent(this, SplashActivityCategories.class);
			j789.putExtra("rssurl", "philozooi");
			j789.putExtra("catname", "ΦΙΛΟΖΩΟΙ");
			startActivity(j789);
			break;
		// Ids not listed in the switch, such as the two submenu buttons, which are given no id
		// here, fall through to SherlockActivity.
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
