/*
 * Shows the service screen under the intent's title, or 服务 when none is given; its two buttons
 * hand the number and address from string resources to the dialer or a mail app.
 */
package com.fenvatro.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.FenvatroActivity;

/**
 * 服务: dials the service number or mails the service address.
 */
public class Service extends FenvatroActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_service);
		String title = getIntent().getStringExtra("title");
		initTitleBar(title != null ? title : "服务");
		findViewById(R.id.contact_service).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so
				// no call permission is needed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.Contact_service_number))));
			}
		});
		findViewById(R.id.send_email).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.Contact_service_mail))));
			}
		});
	}
}
