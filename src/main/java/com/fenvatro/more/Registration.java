/*
 * Registers a member: submit checks the form on the main thread, builds a URL-encoded body with
 * the app id, name, password, nickname and sex, and posts it to Member_Add on a worker thread. The
 * handler shows the result and closes the screen only on success.
 */
package com.fenvatro.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.updateInterface.PostUrl;

/**
 * 会员注册: user name, the password twice, nickname and sex, posted to Member_Add.
 */
public class Registration extends FenvatroActivity {
	private EditText et_User;
	private EditText et_Password1;
	private EditText et_Password2;
	private EditText et_Nickname;
	private RadioGroup sexGroup;
	private MyApp myApp;
	/** what=1: the server took the member; anything else: it did not. */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(Registration.this, R.string.send_sucess, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(Registration.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_registration);
		initTitleBar("会员注册");
		myApp = (MyApp)getApplicationContext();
		et_User = (EditText)findViewById(R.id.quick_message_user);
		et_Password1 = (EditText)findViewById(R.id.quick_message_password1);
		et_Password2 = (EditText)findViewById(R.id.quick_message_password2);
		et_Nickname = (EditText)findViewById(R.id.quick_message_nickname);
		sexGroup = (RadioGroup)findViewById(R.id.sex_selection);
		findViewById(R.id.quick_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		// The name is trimmed before both the empty check and the post, so "  a " is checked and
		// registered as "a".
		String name = et_User.getText().toString().trim();
		String password = et_Password1.getText().toString();
		// Checks run in order and stop at the first failure: an empty name, then differing
		// passwords; an empty password typed the same twice passes.
		if (name.equals("")) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(et_Password2.getText().toString())) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			// Sex is 女 only when the btp2 radio button is checked; any other choice, including
			// none (id -1), sends 男.
			final String postStr = "AppId=" + PostUrl.enc(myApp.getAppId()) + "&UserName=" + PostUrl.enc(name) + "&PassWord=" + PostUrl.enc(password)
					+ "&NickName=" + PostUrl.enc(et_Nickname.getText().toString())
					+ "&Sex=" + PostUrl.enc(sexGroup.getCheckedRadioButtonId() == R.id.btp2 ? "女" : "男");
			new Thread() {
				public void run() {
					// The post runs on the worker thread, and its boolean result reaches the
					// handler as what 1 or 0.
					handler.sendEmptyMessage(PostUrl.posted(myApp.getServerUrl() + "/appdata/Member_Add", postStr) ? 1 : 0);
				}
			}.start();
		}
	}
}
