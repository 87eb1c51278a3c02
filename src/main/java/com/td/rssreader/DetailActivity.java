/*
 * Shows one article from a parsed RSS feed: its title, a reformatted publication date, a category
 * label and the HTML description in a WebView. onCreate takes the feed and item position from the
 * launching Intent, fills the views and copies the title and link into static fields, which
 * createShareIntent later reads for the share action built in onCreateOptionsMenu. onStart reports
 * the article title to analytics as the screen name. An overflow submenu lists news categories,
 * and onOptionsItemSelected maps each item id to a screen start, mostly finishing this screen
 * first.
 */
package com.td.rssreader;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.td.rssreader.parser.RSSFeed;
import com.alletor.online.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetailActivity extends SherlockActivity {
	
	/**
	 * Feed set in onCreate from the Intent extras; onStart reads it again, so it must be filled
	 * before onStart runs.
	 */
	RSSFeed feed;
	
	/**
	 * Menu item ids matched by onOptionsItemSelected; they are separate from the display order
	 * passed to add, so for example psukhagogia has id 13 but is shown eighth.
	 */
	private static final int home=1, arthrographia=2, politiki=3, oikonomia=4, egklima=5,
			athlitika=6, lifestyle=7, koinonia=8, ygeia=9, tekhnologia=11,
			paraksena=12, psukhagogia=13, refresh=14, about=15,kosmos=16,philozooi=17;
	/**
	 * Static, so these hold the article last opened by any instance, and the share Intent reads
	 * them rather than the feed.
	 */
	private static String Title = ""; 
	private static String TitleLink = ""; 
	
	 /** Called when the activity is first created. */ 
	@Override 
	protected void onCreate(Bundle savedInstanceState){ 
		super.onCreate(savedInstanceState);
		// Crash reporting starts before the layout is inflated, so failures while building the
		// screen are also covered.
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		setContentView(R.layout.detail); 
		
		ScrollView sv = (ScrollView)findViewById(R.id.sv);
		sv.setVerticalFadingEdgeEnabled(true);
		
		// Both extras are required: with no extras getExtras() returns null, and a missing "pos"
		// reads as 0, the first item.
		feed = (RSSFeed) getIntent().getExtras().get("feed");
		int pos = getIntent().getExtras().getInt("pos");
		
		title = (TextView) findViewById(R.id.title);
		date = (TextView) findViewById(R.id.date);
		category = (TextView) findViewById(R.id.category);
		desc = (WebView) findViewById(R.id.desc);
		
		// Descriptions are shown as single-column HTML with JavaScript and plugins off and pinch
		// zoom on.
		WebSettings ws = desc.getSettings();
		ws.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);  
		ws.setPluginState( PluginState.OFF );
	    ws.setJavaScriptEnabled(false);
	    ws.setBuiltInZoomControls(true);
	    
	    // A transparent background lets the layout behind the WebView show through the article
	    // HTML.
	    desc.setBackgroundColor(Color.TRANSPARENT);
		
		title.setText(feed.getItem(pos).getTitle());
		// formatter parses the feed's US-locale date, for example a weekday, day, month name,
		// year, time and zone; formatter1 writes it back in Greek as full weekday, day/month and
		// hour:minute.
		DateFormat formatter1 = new SimpleDateFormat("EEEE dd/MM - HH:mm", new Locale("el","GR"));
		DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
	
		
		Date datenew;
		// If the date is missing or parsing fails, the date view keeps whatever the layout gave
		// it, and the screen still opens.
		try {
			datenew = formatter.parse(feed.getItem(pos).getDate());
			String pubDateText = formatter1.format(datenew);
			date.setText(pubDateText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// For exactly these four category names the label gets a fixed prefix and a slash, so
		// "ΚΥΠΡΟΣ" is shown as "ΑΘΛΗΤΙΚΑ/ΚΥΠΡΟΣ"; any other name is shown unchanged.
		String categ = feed.getItem(pos).getCategory();
		
		if (categ.equals("ΚΥΠΡΟΣ") || categ.equals("ΕΛΛΑΔΑ") || categ.equals("ΔΙΕΘΝΗ") || categ.equals("ΓΝΩΜΗ"))
		{
			category.setText("ΑΘΛΗΤΙΚΑ" + "/" + feed.getItem(pos).getCategory());
		}
		else
		{
			category.setText(feed.getItem(pos).getCategory());
		}
		
		// With a null base URL, relative links and images in the description have nothing to
		// resolve against; the text is decoded as UTF-8.
		desc.loadDataWithBaseURL(null, feed.getItem(pos).getDescription(), "text/html", "UTF-8", null);

        // These run at the end of onCreate, before the menu is built, so the share Intent made in
        // onCreateOptionsMenu sees this article's title and link.
        Title = feed.getItem(pos).getTitle();
        TitleLink = feed.getItem(pos).getLink();
	   
	} 
	
	TextView title,date,category;
	WebView desc;

	@Override
	  public void onStart() {
	    super.onStart();
	    // The position is read again from the Intent because onCreate keeps it only as a local.
	    int pos = getIntent().getExtras().getInt("pos");
	    // Report the article title as the screen name
	    EasyTracker.getInstance(this).set("&cd", null);
	    EasyTracker.getInstance(this).set("&cd", feed.getItem(pos).getTitle());
	    EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());
	    
	    EasyTracker.getInstance(this).activityStart(this); 
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this); 
	  }
	  

	@Override
	public void onBackPressed() {
		  // Back simply closes this screen and returns to whatever activity is below it.
		  finish();
	  }
	  
	  /*-----------Custom Overflow Menu------------*/ 
	@Override
	public boolean onCreateOptionsMenu(Menu menu){

        com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();

    	inflater.inflate(R.menu.share_action_provider, menu);
    	
    	// The share provider keeps its ranking of chosen apps in the named history file and always
    	// shares the Intent built from Title and TitleLink.
    	MenuItem actionItem = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
    	
    	//Get the ActionProvider
    	ShareActionProvider actionProvider = (ShareActionProvider)actionItem.getActionProvider();
    	
    	//Set the file name used to store the share history
    	actionProvider.setShareHistoryFileName("share_history.xml");    
    	
    	//Set an intent with the share action      
    	actionProvider.setShareIntent(createShareIntent());
    	
        // Each add call passes group 0, the id constant, a display order and a label, then sets
        // that entry's icon.
        SubMenu sub1 = menu.addSubMenu("Menu");
        sub1.add(0, home, 1, "Αρχική").setIcon(R.drawable.home);
        sub1.add(0, arthrographia, 2, "Αρθρογραφία").setIcon(R.drawable.articles);
        sub1.add(0, politiki, 3, "Πολιτική").setIcon(R.drawable.politics);
        sub1.add(0, oikonomia, 4, "Οικονομια").setIcon(R.drawable.economy);
        sub1.add(0, egklima, 5, "Έγκλημα").setIcon(R.drawable.crime);
        sub1.add(0, athlitika, 6, "Αθλητικά").setIcon(R.drawable.athletics);
        sub1.add(0, lifestyle, 7, "Lifestyle").setIcon(R.drawable.lifestyle);
        sub1.add(0, psukhagogia, 8, "Ψυχαγωγία").setIcon(R.drawable.articles);
        sub1.add(0, koinonia, 9, "Κοινωνία").setIcon(R.drawable.society);
        sub1.add(0, kosmos, 10, "Κόσμος").setIcon(R.drawable.world);
        sub1.add(0, ygeia, 11, "Υγεία").setIcon(R.drawable.health);
        sub1.add(0, philozooi, 12, "Φιλόζωοι").setIcon(R.drawable.animals);
        sub1.add(0, tekhnologia, 14, "Τεχνολογία").setIcon(R.drawable.retro);
        sub1.add(0, paraksena, 15, "Παράξενα").setIcon(R.drawable.weird);
        sub1.add(0, about, 16, "About").setIcon(R.drawable.about);
        
        // getItem returns the submenu's own entry in the action bar, shown there permanently with
        // the overflow icon.
        MenuItem mi = sub1.getItem();
        mi.setIcon(R.drawable.ic_menu_moreoverflow);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        
        // Returning the superclass result keeps the default decision on whether the menu is
        // displayed.
        return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Subject is the article title and body is its link, both taken from the static fields.
	 */
	private Intent createShareIntent() {
	    Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Title);
	    shareIntent.putExtra(Intent.EXTRA_TEXT, TitleLink);
	    return shareIntent;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {

	        switch (item.getItemId()) {

	        case (home):
	                // Finishing before starting removes this article from the back stack, so Back
	                // from the new screen does not return here.
	                Intent home = new Intent(this, SplashActivity.class);
	                finish();
	                startActivity(home);
	                return true;

	        // Each category case starts the categories splash screen with an "rssurl" key and a
	        // "catname" heading and closes this screen.
	        case (politiki):
	                Intent news = new Intent(this, SplashActivityCategories.class);
	                news.putExtra("rssurl", "politiki");
	                news.putExtra("catname", "ΠΟΛΙΤΙΚΗ");
	                finish();
	                startActivity(news);
	                return true;
	                
	        case (oikonomia):
	            Intent news4 = new Intent(this, SplashActivityCategories.class);
	            news4.putExtra("rssurl", "oikonomia");
	            news4.putExtra("catname", "ΟΙΚΟΝΟΜΙΑ");
	            finish();
	            startActivity(news4);
	            return true;
	            
	        case (egklima):
	            Intent news5 = new Intent(this, SplashActivityCategories.class);
	            news5.putExtra("rssurl", "egklima");
	            news5.putExtra("catname", "ΕΓΚΛΗΜΑ");
	            finish();
	            startActivity(news5);
	            return true;
	            
	        case (athlitika):
	            Intent news6 = new Intent(this, SplashActivityCategories.class);
	            news6.putExtra("rssurl", "athlitika");
	            news6.putExtra("catname", "ΑΘΛΗΤΙΚΑ");
	            finish();
	            startActivity(news6);
	            return true;  
	            
	        case (lifestyle):
	            Intent news7 = new Intent(this, SplashActivityCategories.class);
	            news7.putExtra("rssurl", "lifestyle");
	            news7.putExtra("catname", "LIFESTYLE");
	            finish();
	            startActivity(news7);
	            return true;
	            
	        case (koinonia):
	            Intent news8 = new Intent(this, SplashActivityCategories.class);
	            news8.putExtra("rssurl", "koinonia");
	            news8.putExtra("catname", "ΚΟΙΝΩΝΙΑ");
	            finish();
	            startActivity(news8);
	            return true;  
	            
	        case (ygeia):
	            Intent news9 = new Intent(this, SplashActivityCategories.class);
	            news9.putExtra("rssurl", "ygeia");
	            news9.putExtra("catname", "ΥΓΕΙΑ");
	            finish();
	            startActivity(news9);
	            return true;
	            
	        case (tekhnologia):
	            Intent news10 = new Intent(this, SplashActivityCategories.class);
	            news10.putExtra("rssurl", "tekhnologia");
	            news10.putExtra("catname", "ΤΕΧΝΟΛΟΓΙΑ");
	            finish();
	            startActivity(news10);
	            return true;
	   
	        case (paraksena):
	            Intent news11 = new Intent(this, SplashActivityCategories.class);
	            news11.putExtra("rssurl", "paraksena");
	            news11.putExtra("catname", "ΠΑΡΑΞΕΝΑ");
	            finish();
	            startActivity(news11);
	            return true;
	            
	        case (arthrographia):
	            Intent news2 = new Intent(this, SplashActivityCategories.class);
	            news2.putExtra("rssurl", "arthrografia");
	            news2.putExtra("catname", "ΑΡΘΡΟΓΡΑΦΙΑ");
	            finish();
	            startActivity(news2);
	            return true;
	            
	        // About opens on top of this screen without finishing it, so Back returns to the
	        // article.
	        case (about):
	            Intent news14 = new Intent(this, About.class);
	            startActivity(news14);
	            return true;
	            
	        case (kosmos):
	            Intent news12 = new Intent(this, SplashActivityCategories.class);
	            news12.putExtra("rssurl", "kosmos");
	            news12.putExtra("catname", "ΚΟΣΜΟΣ");
	            finish();
	            startActivity(news12);
	            return true;
	            
	        case (philozooi):
	            Intent news13 = new Intent(this, SplashActivityCategories.class);
	            news13.putExtra("rssurl", "philozooi");
	            news13.putExtra("catname", "ΦΙΛΟΖΩΟΙ");
	            finish();
	            startActivity(news13);
	            return true;  
	            
	        // Unlike the other category cases this one does not call finish, so the article stays
	        // on the back stack.
	        case (psukhagogia):
	            Intent news18 = new Intent(this, SplashActivityCategories.class);
	            news18.putExtra("rssurl", "psukhagogia");
	            news18.putExtra("catname", "ΨΥΧΑΓΩΓΙΑ");
	            startActivity(news18);
	            return true;  
	                    
	        // Ids not listed here, such as the share item, go to the superclass handler.
	        default:
	                return super.onOptionsItemSelected(item);
	        }

	  }
}
