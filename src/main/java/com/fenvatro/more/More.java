/*
 * Builds the "more" menu screen from two lists whose contents depend on app flags. findId sets up
 * the title bar and decides whether the back button shows from the "AdBottom" extra. It then fills
 * the top list with or without the nearby entry and picks the bottom entries from the share and
 * service flags. The click listeners map list positions to actions: registration, the feedback
 * list, an SMS invite, the about page, nearby, the share list or Service. Both lists are resized
 * with ListHeightUtils after their adapters are set.
 */
package com.fenvatro.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.LBS.LBSMainActivity;
import com.fenvatro.WeiboShare.ShareListActivity;
import com.fenvatro.adapter.MoreAdapter;
import com.fenvatro.content.Web;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.tools.ListHeightUtils;

/**
 * 更多
 */
public class More extends FenvatroActivity {
	/**
	 * The order matches positions 0 to 4 in the top list's click handler.
	 */
	private String[] TiTle = { "会员注册", "在线反馈", "邀请好友","关于我们","周边"};
	/**
	 * The same items without the last one, so position 4 cannot be clicked when this array is
	 * used.
	 */
	private String[] No_Lbs_TiTle = { "会员注册", "在线反馈", "邀请好友","关于我们"};
	/**
	 * Both title arrays share this icon array in the same order.
	 */
	private int[] icons = {R.drawable.more_icon_member,R.drawable.more_icon_feedback, R.drawable.more_icon_friends,R.drawable.more_icon_about,R.drawable.more_icon_lbs };
	private MyApp myApp;
	private ListView listtop;
	private ListView listBottom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		findId();
		
		listtop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				switch (position) {
				case 0: // 会员注册
					intent.setClass(More.this, Registration.class);
					startActivity(intent);
					break;
				case 1:// 在线反馈
					//留言接口：/appdata/Feedback_GetPageList?page=1&pagesize=10
					intent.setClass(More.this, Messages.class);
					// Messages receives only the first-page URL; it builds later page URLs itself
					// from its count.
					intent.putExtra("url", myApp.getServerUrl()+"/appdata/Feedback_GetPageList?page=1&pagesize=10&AppId="+getResources().getString(R.string.AppId));
					startActivity(intent);
					break;
				case 2://邀请好友
					// A "smsto:" URI with no number opens the SMS composer with no recipient. The
					// message body holds the app name and an about link built from the
					// serverurlhead resource.
					Intent it = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"));  
					it.putExtra("sms_body", "#软件分享#最新版"+More.this.getResources().getString(R.string.app_name)+"客户端,大家多多下载，下载链接："+
							More.this.getResources().getString(R.string.serverurlhead)+"/AppData/About?AppId="+More.this.getResources().getString(R.string.AppId));
					startActivity(it);  
					break;
				case 3://关于我们
					intent.setClass(More.this, Web.class);
					intent.putExtra("url", myApp.getServerUrl()+"/AppData/About?AppId="+myApp.getAppId());
					intent.putExtra("title", "关于");
					startActivity(intent);
					break;
				case 4://LBS
					intent.setClass(More.this, LBSMainActivity.class);
					startActivity(intent);
					break;
				}
			}
		});

		listBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				switch (position) {
				case 0: // 分享
					// When getIsShare() is true, position 0 opens Service; otherwise it opens the
					// share list with the about URL and the share text.
					if (myApp.getIsShare()) {
						Intent intent = new Intent(More.this, Service.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(More.this, ShareListActivity.class);
						intent.putExtra("urls", myApp.getServerUrl()+"/AppData/About?AppId="+myApp.getAppId());
						intent.putExtra("goods_id", "#软件分享#最新版"+getResources().getString(R.string.app_name) + "客户端,大家多多下载，下载链接：");
						startActivity(intent);

					}
					break;
				case 1:// 社区
					Intent intent = new Intent(More.this, Service.class);
					startActivity(intent);
					break;
				}

			}

		});

	}

	private void findId() {
		Button mbackButton = (Button)findViewById(R.id.backButton);
		Button mright_btButton = (Button)findViewById(R.id.rightButton);
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText("更多");
		mbackButton.setVisibility(View.INVISIBLE);
		mright_btButton.setVisibility(View.INVISIBLE);
		
		// A missing extra counts as false, which shows the back button and passes false to
		// doubleBackToggle. Only an explicit true keeps the button hidden and passes true.
		if(!getIntent().getBooleanExtra("AdBottom",false)){
			mbackButton.setVisibility(View.VISIBLE);
			doubleBackToggle(false);
		}else {
			doubleBackToggle(true);
		}
		myApp = (MyApp)getApplicationContext();
		listtop = (ListView) findViewById(R.id.more_list_top);
		listBottom = (ListView) findViewById(R.id.more_list_bottom);
		
		
		// The four-item list is used when getIsLbs() is true or the LBSView value is 0 or less.
		// Only otherwise does the "周边" entry appear.
		if (myApp.getIsLbs()||myApp.getEa().getLBSView()<=0) {
			listtop.setAdapter(new MoreAdapter(this,No_Lbs_TiTle,icons));
		}else {
			listtop.setAdapter(new MoreAdapter(this,TiTle,icons));
		}
		// Called after setAdapter so it works from the rows just installed.
		ListHeightUtils.setListViewHeightBasedOnChildren(listtop);

		
		// Both flags hide the list; getIsService() gives "社区" only; otherwise getIsShare() gives
		// "服务" only; otherwise both are shown.
		if (myApp.getIsShare() && myApp.getIsService()) {
			listBottom.setVisibility(View.GONE);
		} else if (myApp.getIsService()) {
			String[] stringShare = { "社区" };
			int[] iconsShare = { R.drawable.more_icon_shequ };
			listBottom.setAdapter(new MoreAdapter(this,stringShare,iconsShare));
		} else { // 服务判断
			if (myApp.getIsShare()) {
				String[] stringService = { "服务" };
				int[] iconsService = { R.drawable.more_icon_service};
				listBottom.setAdapter(new MoreAdapter(this,stringService,iconsService));
			} else { // 社区判断
				if (myApp.getIsShare() && myApp.getIsService()) {
					listBottom.setVisibility(View.GONE);
				} else {
					String[] stringShare = { "社区", "服务" };
					int[] iconsShare = { R.drawable.more_icon_shequ,R.drawable.more_icon_service};
					listBottom.setAdapter(new MoreAdapter(this,stringShare,iconsShare));
				}
			}
		}
		// This runs even when the list was set to GONE above.
		ListHeightUtils.setListViewHeightBasedOnChildren(listBottom);
	}
	
	public void back(View view) {
		finish();
	}
}
