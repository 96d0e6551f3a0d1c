/*
 * Tests the launch path and the tab bar built from the config. With the stub server, the launcher
 * loads three menus and three banners and opens four tabs at the home tab. It sets only the share
 * flag, starts the push service and records one device. Without a server, the welcome screen shows
 * the network error and starts nothing. A config with more than five tabs builds none.
 */
package com.fenvatro.e12122811232806;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;
import android.widget.TextView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.Site;
import com.fenvatro.bean.Ea;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.push.DBControler;
import com.fenvatro.push.PushService;
import com.fenvatro.stubs.SiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start and the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Minimal config from JSON. The menus and navigation entries are given without their brackets,
	 * with no banners, an empty shortcut URL and a 640 by 300 banner size.
	 */
	static Ea config(String menus, String navigation) {
		return JsonPrise.EaPrise("{Menus:[" + menus + "],Navigation:[" + navigation
				+ "],Adbanners:[],ShortcutUrl:'',LBSView:1,Width:640,Height:300}");
	}

	@Test
	public void launcherLoadsConfigAndOpensTabsAtHome() throws Exception {
		SiteServer server = Site.start();
		try {
			TabHostActivity tabs = Site.launch();
			MyApp app = MyApp.getInstance();
			assertEquals(3, app.getEa().getMenus().size());
			assertEquals(3, app.getAdbanners_pictures().size());
			assertEquals(300, app.getAdbanners_pictures().get(0).getHeight());
			TabHost host = tabs.getTabHost();
			assertEquals(4, host.getTabWidget().getTabCount());
			assertEquals("tab0", host.getCurrentTabTag());
			assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof MainActivity);
			assertTrue(app.getIsShare());
			assertFalse(app.getIsLbs() || app.getIsService());
			assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
			DBControler db = new DBControler(tabs);
			assertEquals(1, db.GetDevices().size());
			db.close();
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedLoadSaysSoOnTheWelcomeScreen() throws Exception {
		final WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		final TextView text = welcome.findViewById(R.id.welcome_text);
		Site.waitFor(() -> text.getText().toString().equals(welcome.getString(R.string.fenvatro_net_error)));
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void onlyOneToFiveTabsAreBuiltAndTheirCategoriesSetTheFlags() {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		String tab = "{JsonUrl:'about:blank',Title:'t',Category:0},";
		// Six entries give zero tabs. The next config has five, where the -4, -6 and -7 entries
		// turn on the nearby, service and share flags and the -2 entry, the fifth, becomes
		// current.
		app.setEa(config("", tab + tab + tab + tab + tab + tab));
		assertEquals(0, Robolectric.setupActivity(TabHostActivity.class).getTabHost().getTabWidget().getTabCount());
		app.setEa(config("", tab + "{Title:'近',Category:-4},{Title:'服',Category:-6},{Title:'享',Category:-7},{Title:'首',Category:-2}"));
		TabHost host = Robolectric.setupActivity(TabHostActivity.class).getTabHost();
		assertEquals(5, host.getTabWidget().getTabCount());
		assertEquals("tab4", host.getCurrentTabTag());
		assertTrue(app.getIsLbs() && app.getIsService() && app.getIsShare());
	}
}
