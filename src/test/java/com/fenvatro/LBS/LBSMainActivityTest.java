/*
 * Robolectric tests of the nearby screen, built from the intent its tab would use. With a last
 * known network location, the screen shows the coordinates and a row tap starts a geo intent
 * carrying the encoded keyword. Without a location, the tap starts nothing and a toast is shown.
 */
package com.fenvatro.LBS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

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
 * The nearby tab looks a category's keyword up around the last known location.
 */
@RunWith(RobolectricTestRunner.class)
public class LBSMainActivityTest {

	/**
	 * Uses category -4 with an empty app id and server URL, as the tab bar would pass it.
	 */
	LBSMainActivity nearby() {
		MyApp app = MyApp.getInstance();
		return Robolectric.buildActivity(LBSMainActivity.class, new GotoUtility(app, "", "").gotoJump(null, "周边", -4, true)).setup().get();
	}

	@Test
	public void tapLooksUpTheKeywordAroundTheLocation() {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.5);
		here.setLongitude(116.25);
		// The location is set on the shadow manager before the screen is built, because the
		// coordinates are checked right after setup.
		shadowOf((LocationManager) MyApp.getInstance().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		LBSMainActivity lbs = nearby();
		assertEquals("我的位置：39.5,116.25", ((TextView) lbs.findViewById(R.id.mylocation_text)).getText().toString());
		assertEquals("geo:39.5,116.25?q=%E5%92%96%E5%95%A1%E9%A6%86", tap(lbs, R.id.main1_mainView1_list, 1).getDataString());
	}

	@Test
	public void withoutLocationItSaysSo() {
		LBSMainActivity lbs = nearby();
		assertNull(tap(lbs, R.id.main1_mainView1_list, 0));
		assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
	}
}
