/*
 * Lists sub-channels: a background thread downloads and parses the channel JSON from the url
 * extra, and the adapter is set on the main thread once it arrives.
 */
package com.fenvatro.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.adapter.List_Title_Adapter;
import com.fenvatro.bean.Channel;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.tools.GotoUtility;

import java.util.ArrayList;

/**
 * 栏目列表: the channels at the "url" extra; a tap opens the channel by GotoUtility.gotoChannel.
 */
public class ListTitle extends FenvatroActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_title);
		initTitleBar(getIntent().getStringExtra("title"));
		MyApp myApp = (MyApp) getApplication();
		final GotoUtility gotoUtil = new GotoUtility(this, myApp.getAppId(), myApp.getServerUrl());
		final ListView listView = (ListView) findViewById(R.id.listview);
		// The listener is set before any adapter exists; taps can only come once the list is
		// filled.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition returns the adapter's getItem, which is the Channel itself, so
				// the cast holds for List_Title_Adapter.
				startActivity(gotoUtil.gotoChannel((Channel) parent.getItemAtPosition(position)));
			}
		});
		final String url = getIntent().getStringExtra("url");
		new Thread() {
			@Override
			public void run() {
				// Network and parsing stay off the main thread; only setAdapter runs back on it,
				// since views belong to the UI thread.
				final ArrayList<Channel> channel = JsonPrise.ChannelPrise(HttpURLConnectionGetUnit.httpget(url));
				runOnUiThread(new Runnable() {
					public void run() {
						listView.setAdapter(new List_Title_Adapter(ListTitle.this, R.layout.list_title_item,
								channel, new int[] { R.id.title }));
					}
				});
			}
		}.start();
	}
}
