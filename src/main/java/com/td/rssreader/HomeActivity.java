/*
 * Shows the home screen of a news reader: six horizontal strips of headlines inside one vertical
 * ScrollView, each strip fed by an RSSFeed that the launching activity passes as an intent extra.
 * onCreate reads the feeds, gives each strip its own BaseAdapter inner class that reads the
 * matching feed field, and adds two listeners to each strip: a touch listener that keeps
 * horizontal swipes from being taken by the ScrollView, and a click listener that opens
 * DetailActivity with the whole feed and the tapped position. Category buttons and the action-bar
 * menu start SplashActivityCategories with a slug under "rssurl" and a heading under "catname".
 * Back asks for confirmation before ending the process.
 */
package com.td.rssreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.bugsense.trace.BugSenseHandler;
import com.devsmart.android.ui.HorizontalListView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.td.preferences.PreferencesActivity;
import com.td.rssreader.image.ImageLoader;
import com.td.rssreader.parser.RSSFeed;
import com.td.rssreader.parser.RSSItem;
import com.alletor.online.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends SherlockActivity so the action bar and options menu use ActionBarSherlock's Menu,
 * MenuItem and SubMenu types, which is why those are imported instead of the platform menu
 * classes.
 */
public class HomeActivity extends SherlockActivity {
    
	//some constans
	private static final int home = 1;
	/**
	 * These ints are menu item ids. onCreateOptionsMenu passes them as the id argument and
	 * onOptionsItemSelected switches on them, so each value must stay distinct; the display order
	 * is a separate argument given where each item is added.
	 */
	private static final int refresh = 14;
	private static final int preferences = 18;
	private static final int arthrographia = 2;
	private static final int politiki = 3;
	private static final int oikonomia =4;
	private static final int egklima = 5;
	private static final int athlitika = 6;
	private static final int lifestyle = 7;
	private static final int koinonia = 8;
	private static final int kosmos = 16;
	private static final int ygeia = 9;
	private static final int tekhnologia = 11;
	private static final int psychagogia =13;
	private static final int paraksena = 12;
	private static final int philozooi = 17;
	private static final int about = 15;
	
	/**
	 * Fields of an interface are implicitly public static final, so LOG is a compile-time constant
	 * reachable as HomeActivity.Constants.LOG.
	 */
	public interface Constants {
        String LOG = "com.alletor.online";
    }
	Application myApp;
	
	TextView lastupdate;	
	
	//vars for news feed
	RSSFeed feed;
	RSSItem item;
	/**
	 * Each feed field is filled once in onCreate from the intent extra with the matching key. The
	 * adapter and the click listener of one strip read the same field, so taps resolve to the row
	 * shown; the crime strip, for example, uses feedegk for both.
	 */
	RSSFeed feedath;
	RSSFeed feedarth;
	RSSFeed feedlife;
	RSSFeed feedegk;
	RSSFeed feedoik;
	RSSFeed feedpol;
	RSSFeed feedaran;
	
	//setup listviews
	ScrollView scroll;
	/**
	 * One HorizontalListView per strip, all nested in the ScrollView above; each is wired in
	 * onCreate to an adapter, a touch listener and a click listener.
	 */
	HorizontalListView  lv_latestnews;
	HorizontalListView  lv_crime;
	HorizontalListView  lv_sports;
	HorizontalListView  lv_lifestyle;
	HorizontalListView  lv_politiki;
	HorizontalListView  lv_oikonomia;
	
	//setup list adapters
	CustomListAdapter adapter;
	/**
	 * One adapter instance per strip; each builds its own ImageLoader from the application context
	 * in its constructor.
	 */
	CustomListAdapterCrime adaptercrime;
	CustomListAdapterLife adapterlife;
	CustomListAdapterPol adapterpol;
	CustomListAdapterAth adapterath;
	CustomListAdapterOik adapteroik;
	CustomListAdapterLife adapterarana;

	//On Click listeners to open each category
	public void onClick(View v) {
		// An empty "rssurl" is paired with the latest-news heading; the category handlers below
		// differ only in slug and heading. A public void method taking a single View is the shape
		// Android's android:onClick layout attribute can call by name.
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "");
		news.putExtra("catname", "ΤΕΛΕΥΤΑΙΑ ΝΕΑ");
		startActivity(news);
	}
		public void onClickArth(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "arthrographia");
		news.putExtra("catname", "ΑΡΘΡΟΓΡΑΦΙΑ");
		startActivity(news);
		
	}
		public void onClickAth(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "athlitika");
		news.putExtra("catname", "ΑΘΛΗΤΙΚΑ");
		startActivity(news);
	}
		public void onClickLife(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "lifestyle");
		news.putExtra("catname", "LIFESTYLE");
		startActivity(news);
	}
		public void onClickOik(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "oikonomia");
		news.putExtra("catname", "ΟΙΚΟΝΟΜΙΑ");
		startActivity(news);
	}
		public void onClickPol(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "politiki");
		news.putExtra("catname", "ΠΟΛΙΤΙΚΗ");
		startActivity(news);
	}
		public void onClickEgk(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		news.putExtra("rssurl", "egklima");
		news.putExtra("catname", "ΕΓΚΛΗΜΑ");
		startActivity(news);
	}
		public void onClickParap(View v) {
		Intent news = new Intent(this, SplashActivityCategories.class);
		// The slug is passed exactly as written, hyphens included, and the receiving activity
		// decides how to use it.
		news.putExtra("rssurl", "parapona-tou-polite");
		news.putExtra("catname", "ΠΑΡΑΠΟΝΑ ΤΟΥ ΠΟΛΙΤΗ");
		startActivity(news);
	}
		/*OPen new activity with all categories*/
		public void onClickMoreCateg(View v) {
		// Opens the full category list without extras, unlike the single-category handlers, which
		// all go through SplashActivityCategories.
		Intent categories = new Intent(this, ListOfCategoriesActivity.class);
		startActivity(categories);
	 }

	@Override
	public void onStart() {
	    super.onStart();
	    // "&cd" is the Google Analytics screen-name field. Setting it on the tracker before the
	    // send makes the app-view hit built on the next line, and later hits from this tracker,
	    // carry "Home Page".
	    EasyTracker.getInstance(this).set("&cd",
	            "Home Page");
	    EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());
	    // activityStart is paired with activityStop in onStop so the tracker sees when this screen
	    // is visible.
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    // super.onStop runs first, then the tracker is told the activity has stopped, closing the
	    // pair opened in onStart.
	    EasyTracker.getInstance(this).activityStop(this);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, as Activity requires. Crash reporting is started next, so
		// failures in the layout and feed reading that follow happen after the session is open.
		super.onCreate(savedInstanceState);
		
		//Bugsense reporting
		BugSenseHandler.initAndStartSession(HomeActivity.this, "YOUR_BUGSENSE_API_KEY");
		
		// Must come before every findViewById below, because views can only be found once the
		// layout is set.
		setContentView(R.layout.home);
		//grab value from the intent and store it in our feeds
	    feed = (RSSFeed) getIntent().getExtras().get("feed");
	    // getExtras() returns null when the intent has no extras, so this activity expects its
	    // launcher to supply the feeds. A missing key makes get return null and the cast still
	    // succeeds; the strip's adapter then fails the first time the list asks for its count.
	    feedarth = (RSSFeed) getIntent().getExtras().get("feedarth");
	    feedath = (RSSFeed) getIntent().getExtras().get("feedath");
	    feedlife = (RSSFeed) getIntent().getExtras().get("feedlife");
	    feedaran = (RSSFeed) getIntent().getExtras().get("feedaran");
	    feedpol = (RSSFeed) getIntent().getExtras().get("feedpol");
	    feedoik = (RSSFeed) getIntent().getExtras().get("feedoik");
	    feedegk = (RSSFeed) getIntent().getExtras().get("feedegk");
	    
	    //Start the main scroll view
		 scroll = (ScrollView) findViewById(R.id.sv);
		
		//Start the horisontal list views
		// Latest news
		lv_latestnews = (HorizontalListView) findViewById(R.id.listview);
		// Every strip gets the same fading-edge setting. The layout ids do not follow strip order:
		// politics is listview1, economy listview2 and crime listview3.
		lv_latestnews.setVerticalFadingEdgeEnabled(true);
				
		// Crime
		lv_crime = (HorizontalListView) findViewById(R.id.listview3);
		lv_crime.setVerticalFadingEdgeEnabled(true);

		// Sports
		lv_sports = (HorizontalListView) findViewById(R.id.listview4);
		lv_sports.setVerticalFadingEdgeEnabled(true);

		// Lifestyle
		lv_lifestyle = (HorizontalListView) findViewById(R.id.listview5);
		lv_lifestyle.setVerticalFadingEdgeEnabled(true);

		// Teleytaia politiki
		lv_politiki = (HorizontalListView) findViewById(R.id.listview1);
		lv_politiki.setVerticalFadingEdgeEnabled(true);

		// Teleytaia Oikonomia
		lv_oikonomia = (HorizontalListView) findViewById(R.id.listview2);
		lv_oikonomia.setVerticalFadingEdgeEnabled(true);

		adapter = new CustomListAdapter(this);
		adaptercrime = new CustomListAdapterCrime(this);
		adapterath = new CustomListAdapterAth(this);
		adapterlife = new CustomListAdapterLife(this);
		adapterpol = new CustomListAdapterPol(this);
		adapteroik = new CustomListAdapterOik(this);
		
		
		// setAdapter lets each list call getCount, which dereferences the matching feed field, so
		// the feed assignments at the top of onCreate must come before these calls.
		lv_latestnews.setAdapter(adapter);
		lv_crime.setAdapter(adaptercrime);
		lv_sports.setAdapter(adapterath);
		lv_lifestyle.setAdapter(adapterlife);
		lv_politiki.setAdapter(adapterpol);
		lv_oikonomia.setAdapter(adapteroik);
		
		//Start gettime
						// This stamps the moment onCreate runs, not a time carried with the feeds.
						// The pattern gives a two-digit day and month, a four-digit year and
						// 24-hour time with seconds.
						SimpleDateFormat datetimeFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
						String currentDateandTime = datetimeFormatter.format(new Date());
						TextView tvLastUp = (TextView) findViewById(R.id.lastupdate);
						// The label is written once here and changes only when the activity is
						// created again, for example through the refresh menu item, which restarts
						// from SplashActivity.
						tvLastUp.setText("Τελευταία Ενημέρωση: "+currentDateandTime);
					
				///Prevent horistontal view from obstructing the vertical scrollview
		lv_latestnews.setOnTouchListener(new View.OnTouchListener() {
		    // rawX holds the screen x where the current gesture went down. mTouchSlop is the
		    // system distance, in pixels, a finger must travel before the movement counts as a
		    // drag; it is read once when the listener is built.
		    float rawX;
		    int mTouchSlop = ViewConfiguration.get(getBaseContext()).getScaledTouchSlop();
		    @Override
			public boolean onTouch(View v, MotionEvent event) {
		        switch (event.getActionMasked()) {
		        case MotionEvent.ACTION_DOWN:
		            // At the start of each gesture the ScrollView is allowed to intercept again,
		            // undoing any lock left by the previous swipe.
		            v.getParent().requestDisallowInterceptTouchEvent(false);
		            rawX = event.getRawX();
		            break;
		        case MotionEvent.ACTION_CANCEL:
		        case MotionEvent.ACTION_UP:
		            // Lifting the finger or a cancelled gesture releases the lock and clears the
		            // remembered start x.
		            v.getParent().requestDisallowInterceptTouchEvent(false);
		            rawX = 0;
		            break;
		        case MotionEvent.ACTION_MOVE:
		            // Only horizontal travel is measured. With a slop of 16 px, a finger that went
		            // down at x=100 and is now at x=80 has moved 20 px, which is more than 16, so
		            // the ScrollView is told not to intercept and the strip keeps the swipe. A
		            // mostly vertical drag stays under the slop, so the ScrollView can still take
		            // it and scroll the page.
		            if (Math.abs(rawX - event.getRawX()) > mTouchSlop) {
		                v.getParent().requestDisallowInterceptTouchEvent(true);
		            }
		            break;
		        default:
		            break;
		        }
		        // Returning false leaves the event unconsumed, so the HorizontalListView still
		        // receives it and can scroll or report an item click.
		        return false;
		    }
		});

		//listeners
		lv_latestnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onClick(View v) {

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				
				Bundle bundle = new Bundle();

				// The whole feed goes to DetailActivity along with the tapped index under "pos".
				// Adapter positions match feed indexes one to one, because getCount is the feed's
				// item count and getView reads feed.getItem(position).
				bundle.putSerializable("feed", feed);
				
				Intent intent = new Intent(HomeActivity.this,
						DetailActivity.class);
				
				intent.putExtras(bundle);
				intent.putExtra("pos", position);
				
				startActivity(intent);
			}
		});
		
		// Prevent horistontal view from obstructing the vertical scrollview
		lv_crime.setOnTouchListener(new View.OnTouchListener() {
			// Same gesture logic as the latest-news listener. Each strip has its own copy, with
			// its own rawX and slop, so an edit to the behaviour has to be repeated in all six.
			float rawX;

			int mTouchSlop = ViewConfiguration.get(getBaseContext())
					.getScaledTouchSlop();

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = event.getRawX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(rawX - event.getRawX()) > mTouchSlop) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				default:
					break;
				}
				return false;
			}
			
		});
		
		lv_crime.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onClick(View v) {

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Bundle bundle = new Bundle();

				// The crime strip sends feedegk, the feed its adapter draws rows from, so "pos"
				// points at the item that was shown.
				bundle.putSerializable("feed", feedegk);
				
				Intent intent = new Intent(HomeActivity.this,
						DetailActivity.class);
				
				intent.putExtras(bundle);
				intent.putExtra("pos", position);
				
				startActivity(intent);
			}
		});
		
		//Prevent horistontal view from obstructing the vertical scrollview
		lv_sports.setOnTouchListener(new View.OnTouchListener() {
			// Copy of the drag-lock logic for the sports strip.
			float rawX;

			int mTouchSlop = ViewConfiguration.get(getBaseContext())
					.getScaledTouchSlop();

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = event.getRawX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(rawX - event.getRawX()) > mTouchSlop) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				default:
					break;
				}
				return false;
			}
			
		});
		
		lv_sports.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onClick(View v) {

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Bundle bundle = new Bundle();

				// Sports rows come from feedath, so that feed is the one sent with the position.
				bundle.putSerializable("feed", feedath);
				
				Intent intent = new Intent(HomeActivity.this,
						DetailActivity.class);
				
				intent.putExtras(bundle);
				intent.putExtra("pos", position);
				
				startActivity(intent);
			}
		});
		
		// Prevent horistontal view from obstructing the vertical scrollview
		lv_lifestyle.setOnTouchListener(new View.OnTouchListener() {
			// Copy of the drag-lock logic for the lifestyle strip.
			float rawX;

			int mTouchSlop = ViewConfiguration.get(getBaseContext())
					.getScaledTouchSlop();

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = event.getRawX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(rawX - event.getRawX()) > mTouchSlop) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				default:
					break;
				}
				return false;
			}
			
		});
		
		lv_lifestyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onClick(View v) {

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Bundle bundle = new Bundle();

				// Lifestyle taps send feedlife, the same feed CustomListAdapterLife reads.
				bundle.putSerializable("feed", feedlife);
				
				Intent intent = new Intent(HomeActivity.this,
						DetailActivity.class);
				
				intent.putExtras(bundle);
				intent.putExtra("pos", position);
				
				startActivity(intent);
			}
		});
		
		// Prevent horistontal view from obstructing the vertical scrollview
		lv_politiki.setOnTouchListener(new View.OnTouchListener() {
			// Copy of the drag-lock logic for the politics strip.
			float rawX;

			int mTouchSlop = ViewConfiguration.get(getBaseContext())
					.getScaledTouchSlop();

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = event.getRawX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(rawX - event.getRawX()) > mTouchSlop) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				default:
					break;
				}
				return false;

			}
			
		});
		
		lv_politiki.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onClick(View v) {

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Bundle bundle = new Bundle();

				// Politics taps send feedpol, matching CustomListAdapterPol.
				bundle.putSerializable("feed", feedpol);
				
				Intent intent = new Intent(HomeActivity.this,
						DetailActivity.class);
				
				intent.putExtras(bundle);
				intent.putExtra("pos", position);
				
				startActivity(intent);
			}
		});
		
		// Prevent horistontal view from obstructing the vertical scrollview
		lv_oikonomia.setOnTouchListener(new View.OnTouchListener() {
			// Copy of the drag-lock logic for the economy strip.
			float rawX;

			int mTouchSlop = ViewConfiguration.get(getBaseContext())
					.getScaledTouchSlop();

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = event.getRawX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					rawX = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(rawX - event.getRawX()) > mTouchSlop) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				default:
					break;
				}
				return false;

			}
			
		});
		
		lv_oikonomia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onClick(View v) {

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Bundle bundle = new Bundle();

				// Economy taps send feedoik, matching CustomListAdapterOik.
				bundle.putSerializable("feed", feedoik);
				
				Intent intent = new Intent(HomeActivity.this,
						DetailActivity.class);
				
				intent.putExtras(bundle);
				intent.putExtra("pos", position);
				
				startActivity(intent);
			}
		});

	}//end of oncreate

	
	/*
	 * Touch handler; nothing happens here
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {

	

		return false;
	}
	


	/**
	 * Adapter for the latest news listview
	 * 
	 */
	class CustomListAdapter extends BaseAdapter {

		private Activity activity;
		private LayoutInflater layoutInflater;
		/**
		 * Public so that onDestroy can reach this loader and clear its cache.
		 */
		public ImageLoader imageLoader;
		public CustomListAdapter(Activity activity) {
			this.activity = activity;
			this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		      imageLoader=new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Row count is read from the feed on every call, so the strip is as long as the feed
			// it was built from.
			return feed.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, boxed as an Integer, not an RSSItem; getView reads the
			// feed directly instead of going through getItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View listItem = convertView;

			// A row is inflated only when the list has no recycled view to offer; otherwise the
			// old row is refilled below.
			if (listItem == null)
				listItem = layoutInflater.inflate(R.layout.listitem, null);

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			ImageView play = (ImageView) listItem.findViewById(R.id.play);
			
			// Visibility is set in both branches because a recycled row may still show the play
			// icon left by the item it held before.
			if(feed.getItem(position).getIsVideo() == true){
				play.setVisibility(View.VISIBLE);
			}else{
				play.setVisibility(View.GONE);
			}
			
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			String title = feed.getItem(position).getTitle();
			tvTitle.setText(title);

					// The loader gets the thumbnail address and the target ImageView. The row is
					// returned at once, so how and when the picture arrives is up to ImageLoader.
					imageLoader.DisplayImage(feed.getItem(position).getImageThumb(), iv);
			return listItem;
		}
		
		
	}
	
	/**
	 * Adapter for the sports listview
	 * 
	 */
	class CustomListAdapterAth extends BaseAdapter {

		private Activity activity;
		private LayoutInflater layoutInflater;
		  public ImageLoader imageLoader; 
		public CustomListAdapterAth(Activity activity) {
			this.activity = activity;
			this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  imageLoader=new ImageLoader(activity.getApplicationContext()); 
		}

		@Override
		public int getCount() {
			// Sports strip length equals the number of items in feedath.
			return feedath.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = convertView;

			if (listItem == null)
				listItem = layoutInflater.inflate(R.layout.listitem, null);

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			ImageView play = (ImageView) listItem.findViewById(R.id.play);
			
			// Set both ways, as in the latest-news adapter, so a recycled row does not keep a
			// stale play icon.
			if(feedath.getItem(position).getIsVideo() == true){
				play.setVisibility(View.VISIBLE);
			}else{
				play.setVisibility(View.GONE);
			}

			String title = feedath.getItem(position).getTitle();
			tvTitle.setText(title);

					
			 imageLoader.DisplayImage(feedath.getItem(position).getImageThumb(), iv);
			return listItem;
		}

	}
	
	
	/**
	 * Adapter for the crime listview
	 * 
	 */
	class CustomListAdapterCrime extends BaseAdapter {

		private Activity activity;
		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;
		public CustomListAdapterCrime(Activity activity) {
			this.activity = activity;
			this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 imageLoader=new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Crime strip length equals the number of items in feedegk, the same feed its click
			// listener sends.
			return feedegk.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = convertView;

			if (listItem == null)
				listItem = layoutInflater.inflate(R.layout.listitem, null);

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			ImageView play = (ImageView) listItem.findViewById(R.id.play);
			
			// feedegk supplies the video flag, title and thumbnail of each crime row, all looked
			// up by the same position.
			if(feedegk.getItem(position).getIsVideo() == true){
				play.setVisibility(View.VISIBLE);
			}else{
				play.setVisibility(View.GONE);
			}

			String title = feedegk.getItem(position).getTitle();
			tvTitle.setText(title);

		
			imageLoader.DisplayImage(feedegk.getItem(position).getImageThumb(), iv);
			return listItem;
		}

	}

	/**
	 * Adapter for the lifestyle listview
	 * 
	 */
	class CustomListAdapterLife extends BaseAdapter {

		private Activity activity;
		private LayoutInflater layoutInflater;
		 public ImageLoader imageLoader; 
		public CustomListAdapterLife(Activity activity) {
			this.activity = activity;
			this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 imageLoader=new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Lifestyle strip length equals the number of items in feedlife.
			return feedlife.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = convertView;

			if (listItem == null)
				listItem = layoutInflater.inflate(R.layout.listitem, null);

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			ImageView play = (ImageView) listItem.findViewById(R.id.play);
			
			// The play icon is shown only for items whose video flag is true and hidden in every
			// other case.
			if(feedlife.getItem(position).getIsVideo() == true){
				play.setVisibility(View.VISIBLE);
			}else{
				play.setVisibility(View.GONE);
			}

			String title = feedlife.getItem(position).getTitle();
			tvTitle.setText(title);
			
		
			imageLoader.DisplayImage(feedlife.getItem(position).getImageThumb(), iv);
			return listItem;
		}

	}
	
	
	/**
	 * Adapter for the politics listview
	 * 
	 */
	class CustomListAdapterPol extends BaseAdapter {

		private Activity activity;
		private LayoutInflater layoutInflater;
		 public ImageLoader imageLoader; 
		public CustomListAdapterPol(Activity activity) {
			this.activity = activity;
			this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 imageLoader=new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Politics strip length equals the number of items in feedpol.
			return feedpol.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = convertView;

			if (listItem == null)
				listItem = layoutInflater.inflate(R.layout.listitem, null);

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			ImageView play = (ImageView) listItem.findViewById(R.id.play);
			
			// Same recycled-row visibility handling as the other adapters, reading feedpol.
			if(feedpol.getItem(position).getIsVideo() == true){
				play.setVisibility(View.VISIBLE);
			}else{
				play.setVisibility(View.GONE);
			}

			String title = feedpol.getItem(position).getTitle();
			tvTitle.setText(title);
			
			 imageLoader.DisplayImage(feedpol.getItem(position).getImageThumb(), iv);

			return listItem;
		}

	}
	
	
	/**
	 * Adapter for the economy listview
	 * 
	 */
	class CustomListAdapterOik extends BaseAdapter {

		private Activity activity;
		private LayoutInflater layoutInflater;
		 public ImageLoader imageLoader; 
		public CustomListAdapterOik(Activity activity) {
			this.activity = activity;
			this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 imageLoader=new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Economy strip length equals the number of items in feedoik.
			return feedoik.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = convertView;

			if (listItem == null)
				listItem = layoutInflater.inflate(R.layout.listitem, null);

			ImageView iv = (ImageView) listItem.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) listItem.findViewById(R.id.title);
			ImageView play = (ImageView) listItem.findViewById(R.id.play);
			
			// Same recycled-row visibility handling, reading feedoik.
			if(feedoik.getItem(position).getIsVideo() == true){
				play.setVisibility(View.VISIBLE);
			}else{
				play.setVisibility(View.GONE);
			}

			String title = feedoik.getItem(position).getTitle();
			tvTitle.setText(title);
			

			 imageLoader.DisplayImage(feedoik.getItem(position).getImageThumb(), iv);

			return listItem;
		}

	}

	@Override
	protected void onDestroy() {
		// After the framework teardown, the latest-news adapter's loader is told to clear its
		// image cache and the adapter is notified of the change.
		super.onDestroy();
		//removing images from android memories
		adapter.imageLoader.clearCache();
		adapter.notifyDataSetChanged();
	
	}
	 
	//options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The first submenu appears as a single action-bar icon whose entries are the category ids
		// declared at the top; the third argument of each add sets its position in the list.
		SubMenu subMenu1 = menu.addSubMenu("Menu");
		subMenu1.add(0, home, 1, "Αρχική").setIcon(R.drawable.home);
		subMenu1.add(0, arthrographia, 2, "Αρθρογραφία").setIcon(R.drawable.articles);
		subMenu1.add(0, politiki, 3, "Πολιτική").setIcon(R.drawable.politics);
		subMenu1.add(0, oikonomia, 4, "Οικονομια").setIcon(R.drawable.economy);
		subMenu1.add(0, egklima, 5, "Έγκλημα").setIcon(R.drawable.crime);
		subMenu1.add(0, athlitika, 6, "Αθλητικά").setIcon(R.drawable.athletics);
		subMenu1.add(0, lifestyle, 7, "Lifestyle").setIcon(R.drawable.lifestyle);
		subMenu1.add(0, psychagogia, 8, "Ψυχαγωγία").setIcon(R.drawable.articles);
		subMenu1.add(0, koinonia, 9, "Κοινωνία").setIcon(R.drawable.society);
		subMenu1.add(0, kosmos, 10, "Κόσμος").setIcon(R.drawable.world);
		subMenu1.add(0, ygeia, 11, "Υγεία").setIcon(R.drawable.health);
		subMenu1.add(0, philozooi, 12, "Φιλόζωοι").setIcon(R.drawable.animals);
		subMenu1.add(0, tekhnologia, 14, "Τεχνολογία").setIcon(R.drawable.retro);
		subMenu1.add(0, paraksena, 15, "Παράξενα").setIcon(R.drawable.weird);
		subMenu1.add(0, about, 16, "About").setIcon(R.drawable.about);
		
		// getItem returns the menu item that stands for the submenu itself. SHOW_AS_ACTION_ALWAYS
		// keeps it as an icon in the bar instead of moving it to the overflow.
		MenuItem subMenu1Item = subMenu1.getItem();
		    subMenu1Item.setIcon(R.drawable.ic_menu_moreoverflow);
		    subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		SubMenu subMenu2 = menu.addSubMenu("Preferences");
		subMenu2.setIcon(R.drawable.ic_menu_moreoverflow_normal_holo_dark);
		// Refresh has order 0 and Preferences order 1, so Refresh is listed first.
		subMenu2.add(0, refresh, 0,"Ανανέωση").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		subMenu2.add(0, preferences, 1, "Preferences").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		// Get the second submenu's item
		    MenuItem subMenu2Item = subMenu2.getItem();

		    subMenu2Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Returning the superclass result lets the default handling decide whether the menu is
        // displayed.
        return super.onCreateOptionsMenu(menu);          
	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 Intent news1;
		// Dispatches on the ids given in onCreateOptionsMenu; every category case builds the same
		// intent shape as the onClick handlers, using a slug and a heading.
		switch (item.getItemId()) {

		case home:
			// Starts SplashActivity without finishing this activity, so this home screen stays on
			// the back stack below the new one.
			Intent intent = new Intent(HomeActivity.this,
					SplashActivity.class);
			startActivity(intent);
			return true;
			
		case arthrographia:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "arthrographia");
			news1.putExtra("catname", "ΑΡΘΡΟΓΡΑΦΙΑ");
			startActivity(news1);

			return true;
			
		case politiki:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "politiki");
			news1.putExtra("catname", "ΠΟΛΙΤΙΚΗ");
			startActivity(news1);

			return true;
		
		case oikonomia:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "oikonomia");
			news1.putExtra("catname", "ΟΙΚΟΝΟΜΙΑ");
			startActivity(news1);

			return true;
			
		
		case egklima:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "egklima");
			news1.putExtra("catname", "ΕΓΚΛΗΜΑ");
			startActivity(news1);

			return true;
			
		
		case athlitika:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "athlitika");
			news1.putExtra("catname", "ΑΘΛΗΤΙΚΑ");
			startActivity(news1);

			return true;
		
		case lifestyle:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "lifestyle");
			news1.putExtra("catname", "LIFESTYLE");
			startActivity(news1);

			return true;
			
		case koinonia:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "koinonia");
			news1.putExtra("catname", "ΚΟΙΝΩΝΙΑ");
			startActivity(news1);

			return true;
			
			
		case ygeia:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "ygeia");
			news1.putExtra("catname", "ΥΓΕΙΑ");
			startActivity(news1);

			return true;
			
	
		case tekhnologia:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "tekhnologia");
			news1.putExtra("catname", "ΤΕΧΝΟΛΟΓΙΑ");
			startActivity(news1);

			return true;
			
		case paraksena:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "paraksena");
			news1.putExtra("catname", "ΠΑΡΑΞΕΝΑ");
			startActivity(news1);

			return true;
			
		case kosmos:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "kosmos");
			news1.putExtra("catname", "ΚΟΣΜΟΣ");
			startActivity(news1);

			return true;
			
			
		case philozooi:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "philozooi");
			news1.putExtra("catname", "ΦΙΛΟΖΩΟΙ");
			startActivity(news1);

			return true;
			
		case psychagogia:
			news1 = new Intent(this, SplashActivityCategories.class);
			news1.putExtra("rssurl", "psukhagogia");
			news1.putExtra("catname", "ΨΥΧΑΓΩΓΙΑ");
			startActivity(news1);

			return true;

		case refresh:
			
			// finish() only schedules this activity's teardown and the method keeps running, so
			// the toast shows and SplashActivity still starts. The new splash replaces this screen
			// instead of stacking on it.
			Toast.makeText(this, "Ανανέωση περιεχομένου...", Toast.LENGTH_LONG).show();
			finish();
			Intent i = new Intent(HomeActivity.this, SplashActivity.class);
			startActivity(i);
			return true;
			
		case preferences:
			// Uses the base context instead of the activity to build the intent; either way it
			// starts PreferencesActivity.
			startActivity(new Intent(getBaseContext(),
					 PreferencesActivity.class));
			
			return true;
			
		case about:
			news1 = new Intent(this, About.class);
			startActivity(news1);

			return true;

		default:
			// Any id not matched above goes to the superclass, which returns its own handled flag.
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; it always routes through the confirmation
		// dialog.
		exit();
	}

	public void exit() {
		// setCancelable(false) means the back key and taps outside do not close the dialog, so
		// only Yes or No ends it. No has a null listener, which just dismisses the dialog.
		new AlertDialog.Builder(HomeActivity.this)
				.setTitle("Exit")
				.setIcon(R.drawable.ic_launcher)
				.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Kills the app's whole process at once, taking every activity of
								// the app with it. Because the process is ended rather than
								// finished, lifecycle callbacks such as onDestroy above do not run
								// on this path.
								android.os.Process.killProcess(android.os.Process
										.myPid());

							}
						}).setNegativeButton("No", null).show();
	}
	
	

}
