/*
 * Sends a member's message: the submit button builds a URL-encoded form body from the app id, the
 * name and password in the intent extras and the two text fields, posts it on a worker thread, and
 * the handler, created on the main thread, shows success and closes, or shows failure and stays
 * open.
 */
package com.fenvatro.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.updateInterface.PostUrl;

/**
 * 会员留言: title and content posted to Feedback_Add as the member of the extras
 * "userNameString" and "passWordString"; on success it closes and Messages reloads.
 */
public class LeavaMeassage extends FenvatroActivity {
	private EditText et_Title;
	private EditText et_Content;
	private MyApp myApp;
	/**
	 * On failure the screen stays open with the typed title and content, so the user can send them
	 * again.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(LeavaMeassage.this, R.string.send_sucess, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(LeavaMeassage.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_leavemessage);
		initTitleBar(getIntent().getStringExtra("title"));
		myApp = (MyApp)getApplicationContext();
		et_Title = (EditText)findViewById(R.id.leave_message_title);
		et_Content = (EditText)findViewById(R.id.leave_message_content);
		findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The body is built in the click handler on the main thread, because it reads the
				// EditTexts, which views allow only from that thread.
				final String postStr = "AppId=" + PostUrl.enc(myApp.getAppId())
						+ "&UserName=" + PostUrl.enc(getIntent().getStringExtra("userNameString"))
						+ "&PassWord=" + PostUrl.enc(getIntent().getStringExtra("passWordString"))
						+ "&Title=" + PostUrl.enc(et_Title.getText().toString())
						+ "&Content=" + PostUrl.enc(et_Content.getText().toString());
				new Thread() {
					public void run() {
						// Only the boolean result of the post crosses back to the main thread, as
						// message what 1 or 0.
						handler.sendEmptyMessage(PostUrl.posted(myApp.getServerUrl() + "/Appdata/Feedback_Add", postStr) ? 1 : 0);
					}
				}.start();
			}
		});
	}
}
