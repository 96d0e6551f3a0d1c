/*
 * Shows an album in a Gallery: the main thread reads the screen size, a background thread
 * downloads and parses the picture list, and the adapter is attached back on the main thread.
 */
package com.fenvatro.content;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Gallery;

import com.fenvatro.adapter.ContentPicture_Gallery_Adapter;
import com.fenvatro.bean.PicturesAlbums;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.tools.FenvatroActivity;

import java.util.ArrayList;

/**
 * 相册: the pictures of the album at the "url" extra in a gallery, each fetched at the screen's
 * size.
 */
public class ContentPicture extends FenvatroActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_content);
		initTitleBar(getIntent().getStringExtra("title"));
		final Gallery gallery = (Gallery) findViewById(R.id.img_gallery);
		// The metrics are read before the thread starts, so the worker only touches the network
		// and only the UI thread touches views.
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final String url = getIntent().getStringExtra("url");
		new Thread() {
			@Override
			public void run() {
				final ArrayList<PicturesAlbums> pictures = JsonPrise.list(HttpURLConnectionGetUnit.httpget(url),
						PicturesAlbums.class);
				runOnUiThread(new Runnable() {
					public void run() {
						// The screen's width and height in pixels go to the adapter as the picture
						// size.
						gallery.setAdapter(new ContentPicture_Gallery_Adapter(ContentPicture.this,
								R.layout.gllery_img_list, pictures, R.id.gallery_List_img, 0, gallery,
								dm.widthPixels, dm.heightPixels));
					}
				});
			}
		}.start();
	}
}
