/*
 * Shows a channel's pictures in a grid fed by PageLoader, whose load picks the request URL and
 * whose add appends to the adapter. The first next() runs in onCreate, and each tap on the more
 * text asks for another page. A tap on a picture opens its album through GotoUtility.gotoPictures.
 */
package com.fenvatro.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.adapter.ListPicture_Grid_Adapter;
import com.fenvatro.bean.ImgTitleInformation;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.GetList;
import com.fenvatro.function.InternetURL;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.tools.GotoUtility;
import com.fenvatro.tools.PageLoader;

import java.util.ArrayList;

/**
 * 图片列表: a channel's pictures, page 1 from the "url" extra, later pages of channel "id" by "load
 * more" until one comes back short; a tap opens the picture's album.
 */
public class ListPicture extends FenvatroActivity {
	private ArrayList<ImgTitleInformation> list = new ArrayList<ImgTitleInformation>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_list);
		initTitleBar(getIntent().getStringExtra("title"));
		final MyApp myApp = (MyApp) getApplication();
		final int id = getIntent().getIntExtra("id", 0);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		final ListPicture_Grid_Adapter adapter = new ListPicture_Grid_Adapter(this, gridView, list, 1);
		gridView.setAdapter(adapter);
		final GotoUtility gotoUtil = new GotoUtility(this, myApp.getAppId(), myApp.getServerUrl());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list, the list given to the adapter, so the rows must follow
				// its order.
				startActivity(gotoUtil.gotoPictures(list.get(position).getId() + "", list.get(position).getTitle(), false));
			}
		});
		final PageLoader<ImgTitleInformation> loader = new PageLoader<ImgTitleInformation>(this, adapter,
				(TextView) findViewById(R.id.more_textview), findViewById(R.id.more_progress),
				InternetURL.PICTURE_PAGESIZE) {
			protected ArrayList<ImgTitleInformation> load(int page) {
				// Page 1 reuses the URL the caller already built, and later pages are built here:
				// page 3, for example, becomes GetPictureListURL(server, 3, id, appId). That call
				// takes no page size, so the PICTURE_PAGESIZE given to the loader must match the
				// server's page.
				return GetList.GetPictureList(page == 1 ? getIntent().getStringExtra("url")
						: InternetURL.GetPictureListURL(myApp.getServerUrl(), page, id, myApp.getAppId()));
			}

			protected void add(ImgTitleInformation picture) {
				adapter.addView(picture);
			}
		};
		// The same view serves as the loader's hint and as the click target.
		findViewById(R.id.more_textview).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loader.next();
			}
		});
		loader.next();
	}
}
