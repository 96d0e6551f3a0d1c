/*
 * Lists the share targets through MoreAdapter and, on a tap, sends a plain-text ACTION_SEND bound
 * to that target's package.
 */
package com.fenvatro.WeiboShare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvatro.adapter.MoreAdapter;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.FenvatroActivity;

/**
 * 分享: the microblogs to share to; a tap hands the "goods_id" text and the "urls" link to that
 * microblog's app.
 */
public class ShareListActivity extends FenvatroActivity {
	/**
	 * titles, icons and packages are parallel arrays: row n uses entry n of each, so they must
	 * change together.
	 */
	private String[] titles = { "新浪微博", "腾讯微博" };
	private int[] icons = { R.drawable.more_icon_sina, R.drawable.more_icon_tencent };
	/** The apps of the microblogs, in the order of titles. */
	private String[] packages = { "com.sina.weibo", "com.tencent.WBlog" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_share);
		String title = getIntent().getStringExtra("title");
		initTitleBar(title != null ? title : "分享");
		ListView listView = (ListView)findViewById(R.id.sharelist);
		listView.setAdapter(new MoreAdapter(this, titles, icons));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The two extras are joined with no separator; a missing one enters as the word
				// null, as Java string concatenation does.
				intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("goods_id") + getIntent().getStringExtra("urls"));
				// setPackage keeps the system chooser out; when that app is absent, startActivity
				// throws ActivityNotFoundException and the catch shows the not-installed notice.
				intent.setPackage(packages[position]);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(ShareListActivity.this, "没有安装" + titles[position] + "客户端", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
