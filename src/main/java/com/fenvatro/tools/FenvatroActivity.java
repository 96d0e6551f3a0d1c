package com.fenvatro.tools;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.e12122811232806.R;

/**
 * 基类: the app's screens. A tab screen turns on doubleBackToggle, so that the first back press
 * only warns and a second one within two seconds leaves; other screens go back at once.
 */
public class FenvatroActivity extends Activity {
	private boolean doubleBack;
	private long backTime;

	public void doubleBackToggle(boolean doubleBack) {
		this.doubleBack = doubleBack;
	}

	@Override
	public void onBackPressed() {
		long now = SystemClock.uptimeMillis();
		if (doubleBack && (backTime == 0 || now - backTime > 2000)) {
			backTime = now;
			Toast.makeText(this, R.string.fenvatro_back_exit, Toast.LENGTH_SHORT).show();
			return;
		}
		finish();
	}

	/**
	 * The title bar (public_top) as More.findId sets it: the title, no right button; with the
	 * "AdBottom" extra (a tab) no back button and a second back press to leave.
	 */
	protected void initTitleBar(String title) {
		boolean isTab = getIntent().getBooleanExtra("AdBottom", false);
		((TextView) findViewById(R.id.titleTextView)).setText(title);
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		findViewById(R.id.backButton).setVisibility(isTab ? View.INVISIBLE : View.VISIBLE);
		doubleBackToggle(isTab);
	}

	/**
	 * The title bar's back button (android:onClick="back").
	 */
	public void back(View view) {
		finish();
	}
}
