package com.fenvatro.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步图片加载: pictures are fetched on a worker thread and kept in a soft cache; the callback
 * runs on the main thread.
 */
public class AsyncImageLoader {
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the cached picture, or null after starting a load that hands the picture to the
	 * callback.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		synchronized (imageCache) {
			SoftReference<Drawable> reference = imageCache.get(imageUrl);
			if (reference != null && reference.get() != null) {
				return reference.get();
			}
		}
		new Thread() {
			@Override
			public void run() {
				try {
					final Drawable drawable = loadImageFromUrl(imageUrl);
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
					handler.post(new Runnable() {
						public void run() {
							imageCallback.imageLoaded(drawable, imageUrl);
						}
					});
				} catch (IOException e) {
					Log.e("AsyncImageLoader", imageUrl, e);
				}
			}
		}.start();
		return null;
	}

	public static Drawable loadImageFromUrl(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			Drawable drawable = Drawable.createFromStream(in, url);
			if (drawable == null) {
				throw new IOException("not a picture: " + url);
			}
			return drawable;
		} finally {
			in.close();
		}
	}

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
