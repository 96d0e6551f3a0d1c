/*
 * Shows where the device last was and a list of place categories; a tap opens an app that handles
 * geo: URIs and searches that category's keyword around the point. The location is read once in
 * onCreate and is not refreshed, and a missing location turns both the label and every tap into a
 * notice.
 */
package com.fenvatro.LBS;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.FenvatroActivity;

/**
 * 周边: the device's last known location and the categories of lbs_cls; a tap looks up that
 * category's lbs_keyword around the location in a map app.
 */
public class LBSMainActivity extends FenvatroActivity {
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lbs_main);
		String title = getIntent().getStringExtra("title");
		initTitleBar(title != null ? title : "周边");
		// GPS is tried first and the network fix only when GPS has none; without location
		// permission the call throws SecurityException, which ends as no location rather than a
		// crash.
		LocationManager manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		try {
			location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			location = null;
		}
		TextView locationText = (TextView)findViewById(R.id.mylocation_text);
		locationText.setText(location != null ? "我的位置：" + location.getLatitude() + "," + location.getLongitude() : "无法获取当前位置");
		ListView listView = (ListView)findViewById(R.id.main1_mainView1_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.lbs_cls)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (location == null) {
					Toast.makeText(LBSMainActivity.this, "无法获取当前位置", Toast.LENGTH_SHORT).show();
					return;
				}
				// lbs_keyword is indexed by the row of lbs_cls, so both arrays must keep the same
				// order and length. Example: at 31.2,121.5 the keyword "a b" becomes
				// geo:31.2,121.5?q=a%20b after Uri.encode.
				String keyword = getResources().getStringArray(R.array.lbs_keyword)[position];
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude()
						+ "?q=" + Uri.encode(keyword))));
			}
		});
	}
}
