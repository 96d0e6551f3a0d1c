/*
 * Logs a member in: the login button reads the trimmed name and the password into fields and posts
 * them with the app id to Member_Login on a worker thread. The handler then stores the user in
 * MyApp and opens LeavaMeassage with the name and password as extras, or shows a failure toast.
 */
package com.fenvatro.more;

import android.content.Intent;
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
 * 会员登陆: the server checks the name and password; on success they are kept in MyApp and the
 * compose screen opens. The direct-message button leaves a message without logging in.
 */
public class Login extends FenvatroActivity {
	private EditText et_username;
	private EditText et_password;
	private MyApp myApp;
	/**
	 * Kept as fields so the handler, which runs after the post, passes on the values that were
	 * sent instead of rereading the text boxes.
	 */
	private String name;
	private String password;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				myApp.setUser(name, password);
				Intent intent = new Intent(Login.this, LeavaMeassage.class);
				// LeavaMeassage reads these three extras: the title for its bar, and the name and
				// password for its form body.
				intent.putExtra("title", "留言");
				intent.putExtra("userNameString", name);
				intent.putExtra("passWordString", password);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(Login.this, R.string.Login_faile, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_login);
		initTitleBar(getIntent().getStringExtra("title"));
		myApp = (MyApp)getApplicationContext();
		et_username = (EditText)findViewById(R.id.et_username);
		et_password = (EditText)findViewById(R.id.et_password);
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the name is trimmed; the password is sent exactly as typed, so leading or
				// trailing spaces count.
				name = et_username.getText().toString().trim();
				password = et_password.getText().toString();
				final String postStr = "AppId=" + PostUrl.enc(myApp.getAppId()) + "&UserName=" + PostUrl.enc(name)
						+ "&PassWord=" + PostUrl.enc(password);
				new Thread() {
					public void run() {
						handler.sendEmptyMessage(PostUrl.posted(myApp.getServerUrl() + "/appdata/Member_Login", postStr) ? 1 : 0);
					}
				}.start();
			}
		});
		findViewById(R.id.dicrtmessage_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Login.this, QuickLeaveMeassage.class));
			}
		});
	}
}
