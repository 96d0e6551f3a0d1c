package com.fenvatro.e12122811232806;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.bean.Adbanners;
import com.fenvatro.bean.Ea;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.InternetURL;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.image.AsyncImageLoader;
import com.fenvatro.image.ZoomImage;

import java.util.ArrayList;

/**
 * 启动页: loads the app config and its ad pictures into MyApp off the main thread, then opens the
 * tab bar; a failed load says so here.
 */
public class WelcomeActivity extends Activity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		final MyApp myApp = (MyApp) getApplication();
		new Thread() {
			@Override
			public void run() {
				final boolean loaded = load(myApp);
				handler.post(new Runnable() {
					public void run() {
						if (loaded) {
							startActivity(new Intent(WelcomeActivity.this, TabHostActivity.class));
							finish();
						} else {
							findViewById(R.id.welcome_progress).setVisibility(View.GONE);
							((TextView) findViewById(R.id.welcome_text)).setText(R.string.fenvatro_net_error);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * The ad pictures are fetched at the banner ratio; the load fails as a whole when the config
	 * or any picture cannot be had.
	 */
	private boolean load(MyApp myApp) {
		Ea ea = JsonPrise.EaPrise(HttpURLConnectionGetUnit.httpget(
				InternetURL.GetAppUrl(myApp.getServerUrl(), myApp.getAppId())));
		if (ea == null) {
			return false;
		}
		ArrayList<Bitmap> pictures = new ArrayList<Bitmap>();
		try {
			for (Adbanners adbanners : ea.getAdbanners()) {
				String url = new ZoomImage().imageZoomUrl(adbanners.getImgUrl(), ea.getWidth(), ea.getHeight());
				pictures.add(((BitmapDrawable) AsyncImageLoader.loadImageFromUrl(url)).getBitmap());
			}
		} catch (Exception e) {
			Log.e("WelcomeActivity", "ad pictures", e);
			return false;
		}
		myApp.setEa(ea);
		myApp.setAdbanners_pictures(pictures);
		return true;
	}
}
