/*
 * Shows a paged list of feedback messages loaded from a server and lets the user go on to leave a
 * message. Each onResume resets paging to page 1, shows the waiting dialog and calls myOnCreate.
 * myOnCreate fetches the first page from the "url" extra and the total count on a worker thread,
 * then sends a result code to UIHander: 1 for rows, -1 for none, 0 for failure. On 1 the handler
 * installs the adapter and, when more pages exist, a footer button. Each click on that button
 * appends the next page through LoadMoreRunnable. The fields aFBList, Page and count are written
 * on worker threads and read on the main thread.
 */
package com.fenvatro.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.adapter.FenvatroMainGalleryAdapter1;
import com.fenvatro.bean.FeedBack;
import com.fenvatro.bean.TitleCount;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.tools.CustomDialog;
import com.fenvatro.tools.FenvatroActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Messages extends FenvatroActivity {

	/**
	 * Replaced by the worker thread with the parsed first page; the adapter is built from it on
	 * the main thread.
	 */
	private ArrayList<FeedBack> aFBList = new ArrayList<FeedBack>();
	private ListView myListView;

	private TitleCount titleCount = new TitleCount();

	private FenvatroMainGalleryAdapter1 myAdapter;

	private String url;

	/**
	 * Extra pages of 10 beyond the first, derived from the server's total count.
	 */
	private int Page;
	/**
	 * Page number last requested. It is reset to 1 in onResume and incremented by each footer
	 * click before that page is fetched.
	 */
	private int count = 1;

	private CustomDialog dialog;

	/**
	 * Created when the activity is constructed on the main thread, so its messages and posted
	 * runnables run there.
	 */
	private Handler handler = new UIHander();
	
	private MyApp myApp;
	
	private LayoutInflater inflater;// 加载器
	private ProgressBar mProgressBar;
	private Button mButton;
	private View MoreView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.more_message);
		Button mBackButton = (Button)findViewById(R.id.backButton);
		Button leaveMessage = (Button)findViewById(R.id.rightButton);
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText("留言反馈");
		mBackButton.setVisibility(View.VISIBLE);
		leaveMessage.setVisibility(View.VISIBLE);
		leaveMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.more_zc_liuyan));
		leaveMessage.setText("留言");
		
		myApp = (MyApp)getApplication();
		
		url = getIntent().getStringExtra("url");
		myListView = (ListView) findViewById(R.id._list_1);
		myListView.setVerticalScrollBarEnabled(false);
		
		// One dialog serves every load; UIHander dismisses it whichever result code arrives.
		dialog = new CustomDialog(this,R.style.moreDialog,CustomDialog.AlertType.DIALOG_WAITING);
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					arg0.dismiss();
					Thread.interrupted();
				}
				return false;
			}
		});
		leaveMessage.setOnClickListener(new View.OnClickListener(){
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The direct path needs both a stored username and a stored password; otherwise
				// the user is sent to Login first.
				if(myApp.getUsername()!=null && myApp.getPassword()!=null){
					Toast.makeText(Messages.this, "你已登陆,直接进入留言界面",1000).show();
					Intent intent = new Intent();
					intent.setClass(Messages.this, LeavaMeassage.class);
					intent.putExtra("title", "留言");
					intent.putExtra("userNameString", myApp.getUsername());
					intent.putExtra("passWordString", myApp.getPassword());
					startActivity(intent);
				}else {
					Intent intent = new Intent(Messages.this, Login.class);
					intent.putExtra("title", "留言登陆");
					startActivity(intent);
				}
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("页面重新被唤醒----------------------------------->");
		// Drops the footer added by the previous load, so a reload does not stack a second "load
		// more" row, and pages again from page 1.
		myListView.removeFooterView(MoreView);
		count = 1;
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					arg0.dismiss();
					Thread.interrupted();
				}
				return false;
			}
		});
		myOnCreate();
	}



	/**
	 * Strips the "/Date(" and ")/" wrapper and parses the rest as decimal milliseconds, formatted
	 * as yyyy-MM-dd in the default time zone. For example, "/Date(1000)/" becomes "1000" before
	 * parsing. Any non-digit left inside, such as an offset suffix, makes parseLong throw
	 * NumberFormatException.
	 */
	public static String ChuliData(String data){
		String timeString = data;
		timeString = timeString.replace("/Date(", "");
		timeString = timeString.replace(")/", "");
		long l = Long.parseLong(timeString, 10);  
		Date d = new Date(l); 
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
		return dd.format(d);
	}


	/**
	 * Both requests run off the main thread, and the result is sent back only through the handler.
	 */
	public void myOnCreate() {
		Thread net = new Thread() {
			public void run() {

				Message message = new Message();

				try {
					// This starts as -1, so a null or empty first page is reported as "no
					// messages" rather than as a failure.
					message.what = -1;
					String json = HttpURLConnectionGetUnit.httpget(url);
					String countUrl = myApp.getServerUrl()+"/appdata/Feedback_GetCount?AppId="+getResources().getString(R.string.AppId);
					String countData = HttpURLConnectionGetUnit.httpget(countUrl);
					aFBList = JsonPrise.FeedBackPrise(json);
					titleCount = JsonPrise.Countprise(countData);
					// Number of pages of 10 after the first, e.g. a count of 25 gives 2 and a count
					// of 10 gives 0, so no footer appears.
					Page = (Integer.parseInt(titleCount.getCount())-1)/10;
					if (aFBList != null && aFBList.size() != 0) {
						message.what = 1;// 能获取数据的
						handler.sendMessage(message);
					} else {
						handler.sendMessage(message);// 获取不到数据
					}

				} catch (Exception e) {
					// Any exception lands here, including a failed request, a parse error or a
					// count that is not an integer.
					message.what = 0;
					handler.sendMessage(message);
				}
			}
		};
		net.start();
	}

	private final class UIHander extends Handler {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				// The footer is added before setAdapter, since older ListView versions accept
				// footers only before an adapter is set.
				if(Page > 0) {
					GetMore(); 
				}
				myAdapter = new FenvatroMainGalleryAdapter1(Messages.this, aFBList);
				myListView.setAdapter(myAdapter);
				dialog.dismiss();
				break;
			case 0:
				dialog.dismiss();
				Toast.makeText(Messages.this, "亲，数据加载失败了哦！",1000).show();
				break;
			case -1:
				dialog.dismiss();
				Toast.makeText(Messages.this, "亲，目前还没有留言哦！",1000).show();
				break;
			default:
				break;
			}
		}
	}

	
	/**
	 * Builds the footer, wires its button and adds it to the list. The progress bar stays hidden
	 * until the first click.
	 */
	private void GetMore(){
		inflater = LayoutInflater.from(this);
		MoreView = inflater.inflate(R.layout.more_leavemessage_getmore, null);
		// 正在加载节点
		mProgressBar = (ProgressBar)MoreView.findViewById(R.id.down_progressBar1);
		// 加载更多
		mButton = (Button)MoreView.findViewById(R.id.down_textView1);
		mProgressBar.setVisibility(View.GONE);
		mButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				mButton.setText("加载中，请稍等...");
				mProgressBar.setVisibility(View.VISIBLE);
				// count is raised before the delayed load, so LoadMoreRunnable requests the new
				// page. Each click schedules its own load after 3 seconds.
				count++;
				handler.postDelayed(new LoadMoreRunnable(), 3000);
			}
		});
		myListView.addFooterView(MoreView);
	}
	
	private class LoadMoreRunnable implements Runnable{
		@Override
		public void run() {
			// The request runs on a worker thread; the rows are added on the main thread.
			new Thread() {
				public void run() {
					ArrayList<FeedBack> aList = new ArrayList<FeedBack>();
					// The page number is read from count when this thread runs.
					String rulString = myApp.getServerUrl()+"/appdata/Feedback_GetPageList?page="+count+"&pagesize=10&AppId="+getResources().getString(R.string.AppId);
					try {
						aList = JsonPrise.FeedBackPrise(HttpURLConnectionGetUnit.httpget(rulString));
					} catch (Exception e) {
						e.printStackTrace();
					}
					final ArrayList<FeedBack> loaded = aList;
					handler.post(new Runnable() {
						public void run() {
							// If the request threw, loaded is still the empty list, so no rows are added.
							for(int i=0; i<loaded.size(); i++){
								myAdapter.addFeedBack(loaded.get(i));
							}
							myAdapter.notifyDataSetChanged();
							mProgressBar.setVisibility(View.GONE);
							// For example, with Page 2 (a count of 25), the button stays after
							// page 2 loads because 2<3. It is hidden once page 3 loads because
							// count reaches 3.
							if(count<Page+1){
								mButton.setText("查看更多...");
							}else {
								mButton.setVisibility(View.GONE);
							}
						}
					});
				}
			}.start();
		}
	}
	
	/**
	 * Closes this screen and returns to the previous activity.
	 */
	public void back(View view) {
		finish();
	}
}
