/*
 * Lists the items of an RSS feed handed in by the launching intent and opens DetailActivity for
 * the tapped item. onCreate reads the feed and a category label from the extras, then binds
 * CustomListAdapter to the list. The adapter reads feed and catname from the enclosing activity on
 * every row bind, so both must be set before the list draws. Each row shows a title, a
 * Greek-formatted date, a thumbnail loaded through ImageLoader and a play badge for videos.
 * Analytics tracking runs from onStart to onStop, and onDestroy clears the image cache.
 */
package com.td.rssreader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.td.rssreader.image.ImageLoader;
import com.td.rssreader.parser.RSSFeed;
import com.alletor.online.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CategoriesActivity extends HomeActivity {

	ListView lv;
	RSSFeed feed;
	Application myApp;
	CustomListAdapter adapter;
	/**
	 * Replaced in onCreate by the "categ" extra, and compared in getView against two fixed titles.
	 */
	public String catname = "";
	
	
	   @Override
		public void onStart() {
		  super.onStart();
		  // "&cd" is the screen name field
		  EasyTracker.getInstance(this).set("&cd", "Category List");
	      EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());
		  // The screen name is set first, so the app view hit is recorded as "Category List".
		  EasyTracker.getInstance(this).activityStart(this);  

		}

		@Override
		public void onStop() {
		  super.onStop();
		  EasyTracker.getInstance(this).activityStop(this);
		}
	
	
       @Override
       public void onCreate(Bundle savedInstanceState) {
               super.onCreate(savedInstanceState);
               // Crash reporting starts before the layout and the extras are read.
               BugSenseHandler.initAndStartSession(CategoriesActivity.this, "YOUR_BUGSENSE_API_KEY");
               setContentView(R.layout.feed_list);
               myApp = this.getApplication();
               
               // getting passed feed object               
               feed = (RSSFeed) getIntent().getExtras().get("feed");
               // Both extras are required: the launching intent must carry a serializable RSSFeed
               // under "feed" and a String under "categ", since getView dereferences catname and
               // feed on every row.
               catname = (String) getIntent().getExtras().get("categ");
               
               

               lv = (ListView) findViewById(R.id.listView);
               lv.setVerticalFadingEdgeEnabled(true);
               adapter = new CustomListAdapter(CategoriesActivity.this);
               lv.setAdapter(adapter);
               lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       public void onItemClick(AdapterView<?> parent, View view,
                                       int position, long id) {


                               // passing feed and selected item position to detail view
                               Bundle bundle = new Bundle();
                               // DetailActivity receives the whole feed, not a single item, plus
                               // the tapped row index under "pos".
                               bundle.putSerializable("feed", feed);

                               Intent i = new Intent(CategoriesActivity.this,
                                               DetailActivity.class);
                               i.putExtras(bundle);
                               i.putExtra("pos", position);
                               startActivity(i);

                       }
               });

       }

       /**
        * Adapter over the activity's feed field; row n maps to feed item n.
        */
       class CustomListAdapter extends BaseAdapter {

               private Activity activity;
               private LayoutInflater layoutInflater;
               public ImageLoader imageLoader;

               public CustomListAdapter(Activity activity) {
                       this.activity = activity;
                       layoutInflater = (LayoutInflater) activity
                                       .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                       // ImageLoader is built with the application context rather than the
                       // activity, and it is public so that onDestroy can clear its cache.
                       imageLoader = new ImageLoader(activity.getApplicationContext());
               }

               @Override
               public int getCount() {
                       // Row count is the feed's item count, so positions passed to getView stay
                       // inside the feed.
                       return feed.getItemCount();
               }

               @Override
               public Object getItem(int location) {
                       // Returns the position itself as an Integer, not the feed item.
                       return location;
               }

               @Override
               public long getItemId(int position) {
                       return position;
               }

               public View getView(int position, View convertView, ViewGroup parent) {
                    
                       // Recycled rows are reused as they are, so every view in the row is set
                       // again below, including the play badge's visibility.
                       if (convertView == null)
                               convertView = layoutInflater.inflate(R.layout.list_item, null);

                       ImageView iv = (ImageView) convertView.findViewById(R.id.thumb);
                       ImageView play = (ImageView) convertView.findViewById(R.id.play);

                       TextView tvTitle = (TextView) convertView.findViewById(R.id.title);
                       TextView tvDate = (TextView) convertView.findViewById(R.id.date);
                       // Looked up in the activity's layout rather than the row, so this is a
                       // single view shared by all rows and set again on every bind.
                       TextView litemtitle = (TextView) findViewById(R.id.litemTitle);

                       // The two fixed titles are shown as they are; for any other category, the
                       // header shows the category string of the feed item being bound.
                       if (catname.equals("ΤΕΛΕΥΤΑΙΑ ΝΕΑ")) {
                           litemtitle.setText("ΤΕΛΕΥΤΑΙΑ ΝΕΑ");
                       } else if (catname.equals("ΑΘΛΗΤΙΚΑ")) {
                           litemtitle.setText("ΑΘΛΗΤΙΚΑ");
                       } else {
                    	   litemtitle.setText(feed.getItem(position).getCategory());
                       }
                       tvTitle.setText(feed.getItem(position).getTitle());
                      
                       	// formatter1 renders the full Greek weekday name, a two-digit day and
                       	// month, and 24-hour time. formatter reads an English pattern with
                       	// abbreviated weekday and month names, which is why it is fixed to
                       	// Locale.US.
                       	DateFormat formatter1 = new SimpleDateFormat("EEEE dd/MM - HH:mm", new Locale("el", "GR"));
                       	DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US);
                       	
                       	try {
                       		// parse(String) needs only the start of the text to match, so anything
                       		// after the seconds, such as a time-zone suffix, is ignored. Neither
                       		// formatter sets a zone, so the hour and minute come out as written in
                       		// the feed.
                       		Date date = formatter.parse(feed.getItem(position).getDate());
                       		String pubDateText = formatter1.format(date);
                       		tvDate.setText(pubDateText);
                       	} catch (Exception e) {
                       		// A missing or unreadable date is shown as given.
                       		e.printStackTrace();
                       		tvDate.setText(feed.getItem(position).getDate());
                       	}

                       // feed thumbnail image
                       imageLoader.DisplayImage(feed.getItem(position).getImageThumb(), iv);
                       
                       // For non-video items the badge is set to GONE rather than INVISIBLE, so it
                       // takes no space in the row.
                       if (feed.getItem(position).getIsVideo()) {
                    	   play.setVisibility(View.VISIBLE);
                       } else {
                    	   play.setVisibility(View.GONE);
                       }
                       

                       return convertView;
               }

       }

       @Override
       protected void onDestroy() {
               super.onDestroy();
               // The adapter's image cache is cleared after the superclass teardown, and then the
               // list is told its data changed.
               adapter.imageLoader.clearCache();
               adapter.notifyDataSetChanged();

       }
       
       @Override
       public void onBackPressed() {
    	   // Closes this activity directly instead of calling the superclass handler, so any back
    	   // behaviour inherited from HomeActivity is not used.
    	   this.finish();
       }
       
}
