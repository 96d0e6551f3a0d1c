/*
 * Builds the web screen from a gotoJump intent whose first argument is a URL. It checks that the
 * web view loads that URL and that the title bar shows the given title. No stub server is started,
 * since only the requested URL is compared.
 */
package com.fenvatro.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.GotoUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	@Test
	public void loadsUrlUnderTitle() {
		GotoUtility gotoUtil = new GotoUtility(RuntimeEnvironment.getApplication(), "12122811232806", "http://localhost:18086");
		Web web = Robolectric.buildActivity(Web.class, gotoUtil.gotoJump("http://example.com/", "访问网站", 0, false)).setup().get();
		assertEquals("http://example.com/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("访问网站", ((TextView) web.findViewById(R.id.titleTextView)).getText().toString());
	}
}
