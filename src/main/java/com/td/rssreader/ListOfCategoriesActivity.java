/*
 * A category chooser screen that extends About but replaces its layout with the categories layout.
 * Each public click handler takes a View, the signature a layout's onClick attribute needs, and
 * starts the categories splash screen with two extras: "rssurl" selecting the category feed and
 * "catname" giving its heading. The screen is never finished, so Back from a category returns
 * here. onStart and onStop report the screen to analytics under a fixed name.
 */
package com.td.rssreader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.alletor.online.R;

public class ListOfCategoriesActivity extends About {
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
		@Override 
		protected void onCreate(Bundle savedInstanceState){ 
			// The superclass onCreate runs first, then setContentView replaces whatever layout it
			// set with the categories layout.
			super.onCreate(savedInstanceState);
			// Starts a crash-report session for this screen, as the detail screen does.
			BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
			setContentView(R.layout.categories);
			        
		}
	    /**
	     * This handler passes an empty "rssurl" with its own heading, unlike the named category
	     * handlers below.
	     */
	    public void onClick(View v) {


	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "");
	        news2.putExtra("catname", "ΤΕΛΕΥΤΑΙΑ ΝΕΑ");
	        startActivity(news2);
	    }
	    /**
	     * Each handler below builds a new Intent with a fixed feed key and heading and starts it
	     * on top of this screen.
	     */
	    public void onClickArth(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "arthrographia");
	        news2.putExtra("catname", "ΑΡΘΡΟΓΡΑΦΙΑ");
	        startActivity(news2);
	    }
	    public void onClickAth(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "athlitika");
	        news2.putExtra("catname", "ΑΘΛΗΤΙΚΑ");
	        startActivity(news2);
	    }
	    public void onClickLife(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "lifestyle");
	        news2.putExtra("catname", "LIFESTYLE");
	        startActivity(news2);
	    }
	    public void onClickOik(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "oikonomia");
	        news2.putExtra("catname", "ΟΙΚΟΝΟΜΙΑ");
	        startActivity(news2);
	    }
	    public void onClickPol(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "politiki");
	        news2.putExtra("catname", "ΠΟΛΙΤΙΚΗ");
	        startActivity(news2);
	    }
	    public void onClickPsych(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "psukhagogia");
	        news2.putExtra("catname", "ΨΥΧΑΓΩΓΙΑ");
	        startActivity(news2);
	    }
	    public void onClickEgk(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "egklima");
	        news2.putExtra("catname", "ΕΓΚΛΗΜΑ");
	        startActivity(news2);
	    }
	    public void onClickKoin(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "koinonia");
	        news2.putExtra("catname", "ΚΟΙΝΩΝΙΑ");
	        startActivity(news2);
	    }
	    public void onClickKos(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "kosmos");
	        news2.putExtra("catname", "ΚΟΣΜΟΣ");
	        startActivity(news2);
	    }
	    public void onClickYgeia(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "ygeia");
	        news2.putExtra("catname", "ΥΓΕΙΑ");
	        startActivity(news2);
	    }
	    /**
	     * The feed key here is "filozooi", while the detail screen's menu sends "philozooi" for
	     * the same heading.
	     */
	    public void onClickFil(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "filozooi");
	        news2.putExtra("catname", "ΦΙΛΟΖΩΟΙ");
	        startActivity(news2);
	    }
	    public void onClickTech(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "tekhnologia");
	        news2.putExtra("catname", "ΤΕΧΝΟΛΟΓΙΑ");
	        startActivity(news2);
	    }
	    public void onClickPar(View v) {

	        Intent news2 = new Intent(this, SplashActivityCategories.class);
	        news2.putExtra("rssurl", "paraksena");
	        news2.putExtra("catname", "ΠΑΡΑΞΕΝΑ");
	        startActivity(news2);
	    }
	    
		/**
		 * The screen name is set before sending the app view, so the hit is recorded as "List of
		 * Categories".
		 */
		@Override
		public void onStart() {
		  super.onStart();
		  
		  EasyTracker.getInstance(this).set("&cd", "List of Categories");
		  EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());
		  
		  EasyTracker.getInstance(this).activityStart(this); 
		}

		/**
		 * Pairs with activityStart in onStart so analytics counts the time this screen is visible.
		 */
		@Override
		public void onStop() {
		  super.onStop();
		  EasyTracker.getInstance(this).activityStop(this); 
		}
	    	      
}
