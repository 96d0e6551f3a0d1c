/*
 * Tests paging of the article list against the stub server, and the jump to an article. The list
 * first holds 13 rows with the load-more hint, and one footer click brings it to 15 with the
 * no-more hint. Tapping the first row opens the content screen, whose web view is given the
 * article body as data and whose title bar shows the article title.
 */
package com.fenvatro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.Site;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.stubs.SiteServer;
import com.fenvatro.tools.GotoUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListArtTest {

	@Test
	public void pagesUntilOverThenArticle() throws Exception {
		SiteServer server = Site.start();
		try {
			GotoUtility gotoUtil = new GotoUtility(RuntimeEnvironment.getApplication(), "12122811232806", "http://localhost:18086");
			ListArt activity = Robolectric.buildActivity(ListArt.class, gotoUtil.gotoJump("2", "新闻动态", 101, false)).setup().get();
			ListView list = (ListView) activity.findViewById(R.id.art_list_lv);
			// The last adapter position is the footer, and its hint text is watched as pages
			// arrive.
			View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
			TextView hint = (TextView) footer.findViewById(R.id.artlv_footer_hint_textview);
			Site.waitFor(() -> list.getCount() == 13);
			assertEquals("加载更多", hint.getText().toString());
			footer.performClick();
			Site.waitFor(() -> list.getCount() == 15);
			assertEquals("没有更多了", hint.getText().toString());

			list.performItemClick(null, 0, 0);
			// Robolectric records started intents without launching them, so the recorded intent
			// is built into the content screen here.
			ContentArt_Contents content = Robolectric.buildActivity(ContentArt_Contents.class,
					shadowOf(activity).getNextStartedActivity()).setup().get();
			WebView web = (WebView) content.findViewById(R.id.webview_art);
			Site.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
			assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎优秀人才加入"));
			assertEquals("夏季招聘会即将开始", ((TextView) content.findViewById(R.id.titleTextView)).getText().toString());
		} finally {
			server.stop();
		}
	}
}
