/*
 * Checks the share screen opened as a tab. Its back button is hidden, and the second row starts a
 * send intent aimed at a microblog app package, with text ending in the app's About link. Once
 * activity resolution is checked, the first row, whose app is not installed, only shows a toast.
 */
package com.fenvatro.WeiboShare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.tools.GotoUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fenvatro.more.MoreTest.tap;

/**
 * The share tab hands the About link to the chosen microblog's app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListTest {

	@Test
	public void shareHandsTheLinkToTheMicroblog() {
		MyApp app = MyApp.getInstance();
		Intent tab = new GotoUtility(app, app.getAppId(), app.getServerUrl()).gotoJump(null, "分享", -7, true);
		ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class, tab).setup().get();
		assertEquals(View.INVISIBLE, share.findViewById(R.id.backButton).getVisibility());
		Intent send = tap(share, R.id.sharelist, 1);
		assertEquals(Intent.ACTION_SEND + " com.tencent.WBlog", send.getAction() + " " + send.getPackage());
		assertEquals("#软件分享#最新版" + app.getString(R.string.app_name) + "客户端,大家多多下载，下载链接："
				+ "http://localhost:18086/AppData/About?AppId=12122811232806", send.getStringExtra(Intent.EXTRA_TEXT));
		// From here on, Robolectric refuses intents that no installed activity handles, so the
		// first row's start fails and the expected toast appears instead.
		shadowOf(app).checkActivities(true);
		tap(share, R.id.sharelist, 0);
		assertEquals("没有安装新浪微博客户端", ShadowToast.getTextOfLatestToast());
	}
}
