/*
 * Shows a splash screen that checks for a network, may display a pushed message, then downloads
 * six RSS feeds in a background task and hands them to HomeActivity. onCreate builds the two
 * intent filters and then picks a branch: with no active network it only shows an exit dialog;
 * otherwise it shows the message from the "notification" extra, if there is one, and starts
 * AsyncLoadXMLFeed. The task fills the feed fields off the main thread. onPostExecute packs them
 * into the intent for HomeActivity and finishes this activity, but first waits for the message
 * dialog to close if it is still open. onResume and onPause register and unregister the two
 * broadcast receivers around each visible period.
 */
package com.td.rssreader;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.bugsense.trace.BugSenseHandler;
import com.td.rssreader.parser.DOMParser;
import com.td.rssreader.parser.RSSFeed;
import com.alletor.online.R;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;

public class SplashActivity extends SherlockActivity  {
	/**
	 * Filled by AsyncLoadXMLFeed.doInBackground and read in onPostExecute; they stay null until
	 * the task has run.
	 */
	RSSFeed feed,feedath,feedlife,feedegk,feedpol,feedoik;
	private String WEBLINK ="http://www.newsportal.example/apps/";
	/**
	 * Every feed URL is the shared base plus rss.php; the category feeds add a c query value, the
	 * general feed has none.
	 */
	private String RSSFEEDURL = WEBLINK+"rss.php";
	private String RSSFEEDURLATH = WEBLINK+"rss.php?c=athlitika";
	private String RSSFEEDURLLIFE = WEBLINK+"rss.php?c=lifestyle";
	private String RSSFEEDURLCRIME = WEBLINK+"rss.php?c=egklima";
	private String RSSFEEDURLPOL = WEBLINK+"rss.php?c=politiki";
	private String RSSFEEDURLOIK = WEBLINK+"rss.php?c=oikonomia";
	String notif; 
	/**
	 * Created only when the launch intent carries a notification extra, so onPostExecute must
	 * null-check it.
	 */
	AlertDialog notifAlert;
	
    private BroadcastReceiver boundServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UALocationManager.getLocationIntentAction(".urbanairship.location.LOCATION_SERVICE_BOUND").equals(intent.getAction())) {
            }
        }
    };

    /**
     * Re-reads the APID state whenever the push library broadcasts that the APID was updated.
     */
    private BroadcastReceiver apidUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateApidField();
        }
    };
    /**
     * Built in onCreate and used by onResume to register the receivers, so onCreate must have run
     * first.
     */
    IntentFilter boundServiceFilter;
    IntentFilter apidUpdateFilter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		 this.getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		 BugSenseHandler.initAndStartSession(SplashActivity.this, "YOUR_BUGSENSE_API_KEY");
		 this.setContentView(R.layout.splash);
		 
		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo ni = conMgr.getActiveNetworkInfo();
		 
		 
		  // Register to receive location service bound/unbound messages
        boundServiceFilter = new IntentFilter();
        // These filters are built before the network check because onResume registers them
        // whichever branch runs.
        boundServiceFilter.addAction(UALocationManager.getLocationIntentAction(".urbanairship.location.LOCATION_SERVICE_BOUND"));
        boundServiceFilter.addAction(UALocationManager.getLocationIntentAction(".urbanairship.location.LOCATION_SERVICE_UNBOUND"));
        
        // Listen for when the APID has been successfully updated
        apidUpdateFilter = new IntentFilter();
        // The action is the package name followed by the suffix IntentReceiver defines, so the
        // filter matches APID broadcasts for this package.
        apidUpdateFilter.addAction(UAirship.getPackageName() + IntentReceiver.APID_UPDATED_ACTION_SUFFIX);
		 
		 // getActiveNetworkInfo returns null when there is no default network; that null is what
		 // leads to the exit dialog.
		 if (ni==null) {
			 // The dialog can't be cancelled, so its single button is the only way out; finish()
			 // closes the splash without ever starting the feed task.
			 AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
				builder.setMessage("Παρακαλώ ελέγξτε το δίκτυο σας και ξαναδοκιμάστε.")
				       .setTitle("Δεν υπάρχει Σύνδεση Δεδομένων")
				       .setCancelable(false)
				       .setPositiveButton("Έξοδος", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   SplashActivity.this.finish();
				           }
				       });
				AlertDialog alert = builder.create();
				alert.show();
		 }
		 else {
			 Intent intent = getIntent();
			 // Loading starts right after this dialog is shown; home opens once the feeds have
			 // arrived and the dialog has been closed.
			 if (intent.getStringExtra("notification")!=null) {
				notif = intent.getStringExtra("notification");
				AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
				builder.setMessage(notif)
				       .setTitle("NewsPortal")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   
				           }
				       });
				// Kept in a field so onPostExecute can tell whether the user is still reading it;
				// the OK listener does nothing itself, and the dialog's default button behaviour
				// dismisses it.
				notifAlert = builder.create();
			
				notifAlert.show();
				 
			 } 
			 // Started whether or not the message dialog is open, so the download overlaps the
			 // user reading the message.
			 new AsyncLoadXMLFeed().execute(); 
		 }
		
	}
	@Override
	public void onResume()
	{
	    super.onResume();
	    handleLocationButton();
        registerReceiver(boundServiceReceiver, boundServiceFilter);
        registerReceiver(apidUpdateReceiver, apidUpdateFilter);
        // Called directly because an APID update broadcast sent while the activity was paused
        // would not have been received.
        updateApidField();
	    
	}
	private void handleLocationButton() {
        if (UALocationManager.isServiceBound()) {
			Logger.info("LocationService is bound to MainActivity");
        } else {
			Logger.info("LocationService is not bound to MainActivity");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered;
        // catching it lets the pause complete and logs the message.
        try {
            unregisterReceiver(boundServiceReceiver);
            unregisterReceiver(apidUpdateReceiver);
        } catch (IllegalArgumentException e) {
            Logger.error(e.getMessage());
        }
    }

    // The APID state is checked but not shown on this screen
    private void updateApidField() {
        String apidString = PushManager.shared().getAPID();
        if (PushManager.shared().getPreferences().isPushEnabled() && apidString == null) {
        }
    }
	
	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		   protected Void doInBackground(Void... params) {
		      
		      // A separate parser per feed; the six downloads run one after another on the task's
		      // background thread, so the total wait is the sum of all six.
		      DOMParser myParser = new DOMParser();
		      DOMParser myParserAth = new DOMParser();
		      DOMParser myParserLife = new DOMParser();
		      DOMParser myParserEgk = new DOMParser();
		      DOMParser myParserPol = new DOMParser();
		      DOMParser myParserOik = new DOMParser();
		      
		     
		      feed = myParser.parseXml(RSSFEEDURL);
		      feedath = myParserAth.parseXml(RSSFEEDURLATH);
		      feedlife = myParserLife.parseXml(RSSFEEDURLLIFE);
		      feedegk = myParserEgk.parseXml(RSSFEEDURLCRIME);
		      feedpol = myParserPol.parseXml(RSSFEEDURLPOL);
		      feedoik = myParserOik.parseXml(RSSFEEDURLOIK);
		      
		      return null;
		   }
		   
		   protected void onPostExecute(Void result) {
		      // Feeds that arrive while the push message is open wait until it is closed.
		      if (notifAlert != null && notifAlert.isShowing()) {
		         // Re-runs this method once the user dismisses the message; by then isShowing() is
		         // false, so the second call falls through and opens HomeActivity. Example: the
		         // feeds finish at 2 s while the message is up, the user taps OK at 5 s, and
		         // HomeActivity opens at 5 s.
		         notifAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
		            public void onDismiss(DialogInterface dialog) {
		               onPostExecute(result);
		            }
		         });
		         return;
		      }
		      super.onPostExecute(result);
		      Bundle bundle = new Bundle();
		     
		      // The feeds travel under these keys, so whoever reads them must use the same
		      // strings; a feed is stored as whatever parseXml returned for it.
		      bundle.putSerializable("feed", feed);
		      bundle.putSerializable("feedath", feedath);
		      bundle.putSerializable("feedlife", feedlife);
		      bundle.putSerializable("feedegk", feedegk);
		      bundle.putSerializable("feedoik", feedoik);
		      bundle.putSerializable("feedpol", feedpol);
		      Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
		      intent.putExtras(bundle);
		      startActivity(intent);
		      
		      // Finishing removes the splash from the back stack, so Back from HomeActivity
		      // doesn't return here.
		      SplashActivity.this.finish();
		   }
    }

	
}
