/*
 * Shows a per-category splash screen, then downloads that one category's RSS feed in the
 * background and opens CategoriesActivity with it. onCreate reads the category code and display
 * name from the launch extras and stores the code in the static rssurl. It then labels the screen
 * and colours its divider line by the name. With no active network it shows an exit dialog.
 * Otherwise AsyncLoadXMLFeed parses the feed into the feed field, and onPostExecute bundles it
 * with a heading chosen from rssurl before finishing this activity.
 */
package com.td.rssreader;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.bugsense.trace.BugSenseHandler;
import com.td.rssreader.parser.DOMParserCatIn;
import com.td.rssreader.parser.RSSFeed;
import com.alletor.online.R;
import com.urbanairship.Logger;
import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;

public class SplashActivityCategories extends SherlockActivity {
	RSSFeed feed;
	/**
	 * Static, so one value is shared by every instance; onCreate sets it, and both the background
	 * task and onPostExecute read it. It must be non-null because onPostExecute calls equals on
	 * it.
	 */
	public static String rssurl="";
	
    private BroadcastReceiver boundServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UALocationManager.getLocationIntentAction(".urbanairship.location.LOCATION_SERVICE_BOUND").equals(intent.getAction())) {
            }
        }
    };

    private BroadcastReceiver apidUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateApidField();
        }
    };
   
		@Override
		public void onCreate(Bundle savedInstanceState) {
	    this.getSupportActionBar().hide();
	    BugSenseHandler.initAndStartSession(SplashActivityCategories.this, "YOUR_BUGSENSE_API_KEY");
		super.onCreate(savedInstanceState);
		
		
		 this.setContentView(R.layout.splash_sport);
		 
		 
		 // The launch intent must carry extras holding rssurl and catname; catname must be
		 // non-null because the colour chain below calls equals on it.
		 Bundle news = getIntent().getExtras();
		 rssurl = news.getString("rssurl");
		 
		 String catname = news.getString("catname");
		 

		 TextView tvname = (TextView)findViewById(R.id.textView1);
		 tvname.setText(catname); 
		 
		 // The name must match exactly; a name not listed leaves the line with the background from
		 // the layout, and the last three names share one colour.
		 View line = findViewById(R.id.hline);
		 if (catname.equals("ΠΟΛΙΤΙΚΗ")) {
			 line.setBackgroundResource(R.color.politiki);
		 }
		 else if (catname.equals("ΟΙΚΟΝΟΜΙΑ")) {
			 line.setBackgroundResource(R.color.oikonomia);
		 }
		 else if (catname.equals("ΕΓΚΛΗΜΑ")) {
			 line.setBackgroundResource(R.color.egklima);
		 }
		 else if (catname.equals("ΑΘΛΗΤΙΚΑ")) {
			 line.setBackgroundResource(R.color.athlitika);
		 }
		 else if (catname.equals("LIFESTYLE")) {
			 line.setBackgroundResource(R.color.lifestyle);
		 }
		 else if (catname.equals("ΚΟΙΝΩΝΙΑ")) {
			 line.setBackgroundResource(R.color.koinwnia);
		 }
		 else if (catname.equals("ΥΓΕΙΑ")) {
			 line.setBackgroundResource(R.color.ygeia);
		 }
		 else if (catname.equals("ΚΟΣΜΟΣ")) {
			 line.setBackgroundResource(R.color.kosmos);
		 }
		 else if (catname.equals("ΦΙΛΟΖΩΟΙ")) {
			 line.setBackgroundResource(R.color.filozooi);
		 }
		 else if (catname.equals("RETRO")) {
			 line.setBackgroundResource(R.color.retro);
		 }
		 else if (catname.equals("ΠΑΡΑΞΕΝΑ")) {
			 line.setBackgroundResource(R.color.paraksena);
		 }
		 else if (catname.equals("ΑΡΘΡΟΓΡΑΦΙΑ")) {
			 line.setBackgroundResource(R.color.arthrografia);
		 }
		 else if (catname.equals("ΑΡΘΡΟΓΡΑΦΙΑ ΑΝΑΓΝΩΣΤΩΝ")) {
			 line.setBackgroundResource(R.color.arthrografia);
		 }
		 else if (catname.equals("ΠΑΡΑΠΟΝΑ ΤΟΥ ΠΟΛΙΤΗ")) {
			 line.setBackgroundResource(R.color.arthrografia);
		 }
		 
		 
		 
		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo ni = conMgr.getActiveNetworkInfo();
		 // A null NetworkInfo means no active network; the dialog can't be cancelled, so its exit
		 // button, which finishes without loading anything, is the only way out.
		 if (ni==null) {
			 AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivityCategories.this);
				builder.setMessage("Παρακαλώ ελέγξτε το δίκτυο σας και ξαναδοκιμάστε.")
				       .setTitle("Δεν υπάρχει Σύνδεση Δεδομένων")
				       .setCancelable(false)
				       .setPositiveButton("Έξοδος", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   SplashActivityCategories.this.finish();
				           }
				       });
				AlertDialog alert = builder.create();
				alert.show();
		 }
		 else {
			 new AsyncLoadXMLFeed().execute();	 
		 }
		
		
		
	}
	 @Override
	 public void onResume()
	 {
	     super.onResume();
	}



@Override
   public void onPause() {
       super.onPause();
       try {
           // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
           // registered; catching it lets the pause complete and logs the message.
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
		      
		      DOMParserCatIn myParser = new DOMParserCatIn();
		      // The category code goes into the c parameter, followed by a nolimit parameter; an
		      // empty code gives an empty c value. The parsed result goes into the outer feed
		      // field for onPostExecute.
		      feed = myParser.parseXml("http://www.newsportal.example/apps/rss.php?c="+rssurl+"&nolimit");
		      Log.d("com.alletor.online", "The Feed is: sasasa");
		      return null;
		   }
		   
		   protected void onPostExecute(Void result) {
		      super.onPostExecute(result);
		      Bundle bundle = new Bundle();
		      
		      bundle.putSerializable("feed", feed);
		      Intent intent = new Intent(SplashActivityCategories.this, CategoriesActivity.class);
		      // Picks the heading from the category code: an empty code gives the fixed heading
		      // for the unfiltered feed, and athlitika gives the same sports name the colour chain
		      // matches. Every other code gives an empty string; for example, politiki yields "".
		      if (rssurl.equals("")) {
		    	  bundle.putSerializable("categ", "ΤΕΛΕΥΤΑΙΑ ΝΕΑ");
		      }
		      else  if(rssurl.equals("athlitika")){
		    	  bundle.putSerializable("categ", "ΑΘΛΗΤΙΚΑ");
		      }
		      else {
		    	  bundle.putSerializable("categ", "");
		      }
		      
		      intent.putExtras(bundle);
		      SplashActivityCategories.this.startActivity(intent);
		      
		      // Finishing here means Back from CategoriesActivity skips the splash.
		      SplashActivityCategories.this.finish();
		      
		      
		   }
    }

   /**
    * Nests a log tag constant so it can be referenced as Logs.LOG.
    */
   public interface Logs {
	   public static final String LOG = "com.alletor.Splash";
   }
}
