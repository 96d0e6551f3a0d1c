/*
 * Submits a quick feedback form without login. onCreate picks a compact layout for a 240*320
 * screen and wires the title bar and the submit button. QuickLeave_submit requires a name and a QQ
 * value, then posts the encoded fields to Feedback_Add on a worker thread that runs its own Looper
 * so it can show toasts. A reply whose MSG is "true" schedules r on the main-thread handler, which
 * closes the page after one second.
 */
package com.fenvatro.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.bean.LoginResult;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.updateInterface.PostUrl;

public class QuickLeaveMeassage extends Activity {
	private Button bt_submit;
	private EditText et_Name;
	private EditText et_QQ;
	private EditText et_Tel;
	private EditText et_Title;
	private EditText et_Content;
	private MyApp myApp;
	private String dm_info;
	//提交成功后延时关闭页面
	private Handler handler = new Handler();
	/**
	 * Posted through handler, which belongs to the main thread, so finish runs there.
	 */
	Runnable r = new Runnable() {
		@Override
		public void run() {
			QuickLeaveMeassage.this.finish();
		}
	};
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		//分辨率判断
		DisplayMetrics dm = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 240-wide, 320-high screen gives "240*320" and uses the small layout. The
        // same screen in landscape gives "320*240" and does not match.
        dm_info = dm.widthPixels+"*"+dm.heightPixels;
    
        if(dm_info.endsWith("240*320")){
			setContentView(R.layout.more_quickleavemessage_s); 
		}else {
			setContentView(R.layout.more_quickleavemessage); 
		}
		Button mbackButton = (Button)findViewById(R.id.backButton);
		Button mright_btButton = (Button)findViewById(R.id.rightButton);
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText("快速留言");
		mbackButton.setVisibility(View.VISIBLE);
		mright_btButton.setVisibility(View.INVISIBLE);

		myApp = (MyApp) getApplicationContext();
		
		et_Name = (EditText)findViewById(R.id.Quick_message_name);
		et_QQ = (EditText)findViewById(R.id.Quick_message_QQ);
		et_Tel = (EditText)findViewById(R.id.Quick_message_Tel);
		et_Title = (EditText)findViewById(R.id.Quick_message_title);
		et_Content = (EditText)findViewById(R.id.Quick_message_content);
		
		bt_submit = (Button)findViewById(R.id.login_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the name is trimmed, so a name of spaces counts as empty, while a QQ value
				// of spaces passes the check.
				String name = et_Name.getText().toString().trim();
				String qq = et_QQ.getText().toString();
				String tel = et_Tel.getText().toString();
				String title = et_Title.getText().toString();
				String content = et_Content.getText().toString();
				QuickLeave_submit(name, qq, tel, title, content);
			}
		});
	}
	
	protected void QuickLeave_submit(String name,String qq,String tel,String title,String content) {
		if (name == null || name.equals("")) {
			Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
		}else if(qq == null || qq.equals("")){
			Toast.makeText(getApplicationContext(), "QQ不能为空",Toast.LENGTH_SHORT).show();
		}else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The worker thread needs a Looper before Toast or the new Handler below can
					// be created on it.
					Looper.prepare();
					String rulStr = myApp.getServerUrl()+"/Appdata/Feedback_Add";
					// Each value goes through PostUrl.enc before being joined with "&" into the
					// form body.
					String postStr = "AppId="+PostUrl.enc(myApp.getAppId());
					postStr+="&UserName="+PostUrl.enc(name);
					postStr+="&UserQQ="+PostUrl.enc(qq);
					postStr+="&UserTel="+PostUrl.enc(tel);
					postStr+="&Title="+PostUrl.enc(title);
					postStr+="&Content="+PostUrl.enc(content);
						try {
							String result2=PostUrl.sendPost(rulStr, postStr);
							System.out.println("返回字符串result----------------------->"+result2);
							LoginResult lr=JsonPrise.LoginResultPrise(result2);
							// Success only when MSG reads "true" in any case; any other reply
							// shows the failure toast.
							if(lr.getMSG().toLowerCase().equals("true")){
								Toast.makeText(getApplicationContext(), "留言成功", 1000).show();
								// The toast shows on this worker thread, while r runs on the main
								// thread after 1 second.
								handler.postDelayed(r, 1000);// 延时关闭页面
							} else {
								Toast.makeText(getApplicationContext(), R.string.send_failed, 1000).show();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
							System.out.println("提交留言----------------->post出错");
							// Any exception from posting, parsing or reading MSG ends here with
							// the same failure toast as a negative reply.
							Toast.makeText(getApplicationContext(), R.string.send_failed, 1000).show();
						}
					// The loop serves the toast, then ends once a long toast's time is over.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							Looper.myLooper().quit();
						}
					}, 4000);
					// Blocks this thread and serves the toast until the delayed quit above runs.
					Looper.loop();
				}
			}).start();
		}
	}
	/**
	 * Closes the form without sending anything.
	 */
	public void back(View view) {
		finish();
	}
}
