/*
 * Each test starts the stub server, launches the app to the tab bar and waits for the home list's
 * adapter, so main is the live home screen inside the tab host. The tests cover the banner gallery
 * and its dots, the search box, the menu rows and right button, and home screens built with a
 * single menu of each category. They also cover back presses on tab and non-tab screens.
 */
package com.fenvatro.e12122811232806;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.webkit.WebView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.Site;
import com.fenvatro.content.ListArt;
import com.fenvatro.content.ListTitle;
import com.fenvatro.content.Web;
import com.fenvatro.more.More;
import com.fenvatro.stubs.SiteServer;
import com.fenvatro.tools.GotoUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Banners, search, home content and back presses, on the home tab of the launched app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private SiteServer server;
	private TabHostActivity tabs;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = Site.start();
		tabs = Site.launch();
		main = (MainActivity) tabs.getLocalActivityManager().getCurrentActivity();
		final ListView list = main.findViewById(R.id.index_list);
		Site.waitFor(() -> list.getAdapter() != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the application's shadow rather than one activity's, so an intent started by any
	 * screen is found.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Builds the row view from the adapter so the click carries a real view, with the position
	 * used as both position and id.
	 */
	private static void click(AdapterView<?> view, int position) {
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	@Test
	public void bannersHaveOneDotEachAdvanceAndOpenTheirTarget() {
		Gallery gallery = main.findViewById(R.id.focusGallery);
		RadioGroup dots = main.findViewById(R.id.galleryRaidoGroup);
		assertEquals(3, dots.getChildCount());
		int next = gallery.getSelectedItemPosition() + 1;
		// Message 0 on the gallery handler advances the banner by one, and the checked dot id is
		// the new position modulo 3.
		main.handler_gallery.sendEmptyMessage(0);
		shadowOf(main.getMainLooper()).idle();
		assertEquals(next, gallery.getSelectedItemPosition());
		assertEquals(next % 3, dots.getCheckedRadioButtonId());
		// Position 3 lies beyond the three dots yet still opens a banner target, here the article
		// list with id 2.
		click(gallery, 3);
		Intent intent = nextStarted();
		assertEquals(ListArt.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("id", 0));
	}

	@Test
	public void searchOpensTheShortcutUrlWithTheText() {
		((EditText) main.findViewById(R.id.home_et)).setText(" 安卓 ");
		main.findViewById(R.id.home_zd).performClick();
		Intent intent = nextStarted();
		assertEquals(Web.class.getName(), intent.getComponent().getClassName());
		assertEquals(MyApp.getInstance().getEa().getShortcutUrl() + "%E5%AE%89%E5%8D%93", intent.getStringExtra("url"));
	}

	@Test
	public void severalMenusListAndOpenByCategory() {
		ListView list = main.findViewById(R.id.index_list);
		assertEquals(3, list.getAdapter().getCount());
		click(list, 0);
		Intent intent = nextStarted();
		assertEquals(ListTitle.class.getName(), intent.getComponent().getClassName());
		assertEquals("网站栏目", intent.getStringExtra("title"));
		main.findViewById(R.id.rightButton).performClick();
		assertEquals(More.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void oneMenuShowsItsContentByCategory() throws Exception {
		// Clears the banners so the single-menu home screens below are built without any.
		MyApp.getInstance().setAdbanners_pictures(new ArrayList<>());
		// Categories 100, 101, 102 and 111 fill the home with a channel list, an article list, a
		// web view given data and a picture grid. Each one is waited for as it loads from the
		// stub.
		final ListView channels = home("{JsonUrl:'1',Category:100}").findViewById(R.id.index_list);
		Site.waitFor(() -> channels.getAdapter() != null);
		assertEquals(2, channels.getAdapter().getCount());
		final ListView articles = home("{JsonUrl:'2',Category:101}").findViewById(R.id.index_list);
		Site.waitFor(() -> articles.getAdapter() != null);
		assertEquals(12, articles.getAdapter().getCount());
		final WebView web = home("{JsonUrl:'6',Category:102}").findViewById(R.id.index_webview);
		Site.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		final GridView pictures = home("{JsonUrl:'5',Category:111}").findViewById(R.id.index_grid);
		Site.waitFor(() -> pictures.getAdapter() != null);
		assertEquals(10, pictures.getAdapter().getCount());
	}

	private static MainActivity home(String menu) {
		MyApp.getInstance().setEa(AppStartTest.config(menu, ""));
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void tabScreensLeaveOnASecondBackPressOthersAtOnce() {
		// On a tab screen the first press only toasts. Three seconds later a press toasts again
		// instead of leaving, and only a press right after that one finishes. The More screen,
		// opened outside a tab, finishes at its first press.
		main.onBackPressed();
		assertEquals(main.getString(R.string.fenvatro_back_exit), ShadowToast.getTextOfLatestToast());
		SystemClock.sleep(3000);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		More more = Robolectric.buildActivity(More.class,
				new GotoUtility(main, "", "").gotoMore(false)).setup().get();
		more.onBackPressed();
		assertTrue(more.isFinishing());
	}
}
