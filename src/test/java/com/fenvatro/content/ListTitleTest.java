/*
 * Tests the channel list and the channel routing of GotoUtility, starting the stub server before
 * each test and stopping it after. A kind 0 row opens the article list with id 2 and the picture
 * flag set. gotoChannel sends a channel with children to another channel list filtered by
 * ParentId. It sends a kind 1 channel to the picture grid, asking for its first page of ten.
 */
package com.fenvatro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvatro.Site;
import com.fenvatro.bean.Channel;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.stubs.SiteServer;
import com.fenvatro.tools.GotoUtility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListTitleTest {
	private SiteServer server;
	private GotoUtility gotoUtil = new GotoUtility(RuntimeEnvironment.getApplication(), "12122811232806", "http://localhost:18086");

	@Before
	public void start() throws Exception {
		server = Site.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void kind0RowOpensArticlesWithPictures() throws Exception {
		ListTitle activity = Robolectric.buildActivity(ListTitle.class, gotoUtil.gotoJump("1", "网站栏目", 100, false)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		Site.waitFor(() -> list.getCount() == 2);
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListArt.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("id", 0));
		assertTrue(next.getBooleanExtra("isImg", false));
	}

	@Test
	public void channelRules() throws Exception {
		// IsChild 1 decides the route here: the intent goes to another channel list whose URL asks
		// for KindId 0 children of channel 3.
		Intent nested = gotoUtil.gotoChannel(new Channel(new JSONObject("{Id:3,KindId:0,IsChild:1}")));
		assertEquals(ListTitle.class.getName(), nested.getComponent().getClassName());
		assertTrue(nested.getStringExtra("url").contains("KindId=0&ParentId=3&"));
		Intent pictures = gotoUtil.gotoChannel(new Channel(new JSONObject("{Id:5,KindId:1}")));
		assertEquals(ListPicture.class.getName(), pictures.getComponent().getClassName());
		assertTrue(pictures.getStringExtra("url").contains("page=1&pagesize=10&ChannelId=5&"));
	}
}
