/*
 * Lists a channel's articles in pages through PageLoader: load fetches page n over the network and
 * add hands each result to the adapter, while the footer's hint and progress views report the
 * state. A single next() call in onCreate fetches the first page, and each footer tap asks for the
 * next one. A tap on an article opens it through GotoUtility.
 */
package com.fenvatro.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.adapter.ListArt_Adapter;
import com.fenvatro.bean.ContentTitleInformation;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.GetList;
import com.fenvatro.function.InternetURL;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.tools.GotoUtility;
import com.fenvatro.tools.PageLoader;

import java.util.ArrayList;

/**
 * 文章列表: a channel's articles ("id" extra), newest first, 12 a page; the footer loads the next
 * page until one comes back short. "isImg" shows each article's picture beside its title.
 */
public class ListArt extends FenvatroActivity {
	/**
	 * A single constant feeds both the request size and PageLoader, so the page size the server is
	 * asked for and the size the loader expects stay equal.
	 */
	private static final int PAGESIZE = 12;
	private ArrayList<ContentTitleInformation> arrayList = new ArrayList<ContentTitleInformation>();
	private MyApp myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.art_list_activity);
		initTitleBar(getIntent().getStringExtra("title"));
		myApp = (MyApp) getApplication();
		final int id = getIntent().getIntExtra("id", 0);
		ListView listView = (ListView) findViewById(R.id.art_list_lv);
		View footer = LayoutInflater.from(this).inflate(R.layout.art_lv_footer, null);
		// The footer is added as not selectable, so taps on it reach only its own click listener,
		// never onItemClick; with no header, row positions start at 0 and match arrayList.
		listView.addFooterView(footer, null, false);
		final ListArt_Adapter adapter;
		if (getIntent().getBooleanExtra("isImg", false)) {
			adapter = new ListArt_Adapter(this, R.layout.con_list_item, arrayList, R.id.item_icon, 0,
					new int[] { R.id.tv_conlist_item }, null, listView);
		} else {
			adapter = new ListArt_Adapter(this, R.layout.art_list_item, arrayList,
					new int[] { R.id.tv_artlist_item }, null);
		}
		listView.setAdapter(adapter);
		final GotoUtility gotoUtil = new GotoUtility(this, myApp.getAppId(), myApp.getServerUrl());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 102 opens one article.
				startActivity(gotoUtil.gotoJump(arrayList.get(position).getId() + "", arrayList.get(position).getTitle(), 102, false));
			}
		});
		final PageLoader<ContentTitleInformation> loader = new PageLoader<ContentTitleInformation>(this, adapter,
				(TextView) footer.findViewById(R.id.artlv_footer_hint_textview),
				footer.findViewById(R.id.artlv_footer_progressbar), PAGESIZE) {
			// Example: page 2 asks for 12 articles of channel id from the configured server; the
			// id here is the channel, while the id parameter of the click handler above shadows
			// it.
			protected ArrayList<ContentTitleInformation> load(int page) {
				return GetList.GetArticalList(InternetURL.GetArticalListURL(myApp.getServerUrl(), page, PAGESIZE, id,
						"TD", myApp.getAppId()));
			}

			protected void add(ContentTitleInformation art) {
				adapter.addView(art);
			}
		};
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loader.next();
			}
		});
		loader.next();
	}
}
