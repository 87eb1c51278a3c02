/*
 * DisplayImage binds a view to a URL and serves the bitmap from the memory map at once when it
 * can. Otherwise it shows the placeholder and queues a PhotosLoader on a pool of five threads. The
 * loader reads the disk file named after the URL's hash or downloads into it, stores the bitmap in
 * the memory map, then posts back to the main thread. imageViews keeps each view's latest URL, and
 * both the worker and the posted step check it, so a recycled view never receives an older image.
 */
package com.td.rssreader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alletor.online.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image at a URL in an ImageView. Images are kept in memory and in files under the app's
 * cache folder; a missing one is downloaded off the main thread. Until it arrives, and for an empty
 * URL or a failed download, the view shows the loading placeholder.
 */
public class ImageLoader {

	final int stub_id = R.drawable.loading;
	/**
	 * Synchronized because pool threads write to it while the main thread reads it.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// Rows are recycled, so each view remembers the last URL it asked for.
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private File cacheDir;
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(stub_id);
		if (url != null && url.length() > 0)
			executorService.submit(new PhotosLoader(url, imageView));
	}

	private Bitmap getBitmap(String url) {
		// A URL whose hashCode is 12345 is stored as the file named 12345 in the images folder.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap b = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
		if (b != null)
			return b;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			return BitmapFactory.decodeFile(f.getPath());
		} catch (Exception ex) {
			// The partly written file is removed, so the next attempt downloads again instead of
			// decoding a cut-off image.
			f.delete();
			return null;
		}
	}

	private boolean imageViewReused(String url, ImageView imageView) {
		return !url.equals(imageViews.get(imageView));
	}

	private class PhotosLoader implements Runnable {
		private final String url;
		private final ImageView imageView;

		PhotosLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		public void run() {
			// Skips the download when the view was bound to another URL before this task ran.
			if (imageViewReused(url, imageView))
				return;
			final Bitmap bmp = getBitmap(url);
			if (bmp != null)
				memoryCache.put(url, bmp);
			handler.post(new Runnable() {
				public void run() {
					// Checked again because the view may have been reused while the download ran.
					if (imageViewReused(url, imageView))
						return;
					if (bmp != null)
						imageView.setImageBitmap(bmp);
					else
						imageView.setImageResource(stub_id);
				}
			});
		}
	}

	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the folder cannot be listed.
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
