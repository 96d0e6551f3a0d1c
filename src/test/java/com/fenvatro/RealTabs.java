package com.fenvatro;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows named in robolectric.properties: they replace Robolectric's fake tab shadows, so the
 * framework's own TabActivity/TabHost run and tab content from an Intent starts its activity.
 */
@SuppressWarnings("deprecation")
public class RealTabs {
	@Implements(TabHost.class) public static class Host extends ShadowViewGroup {}
	@Implements(TabHost.TabSpec.class) public static class Spec {}
	@Implements(ActivityGroup.class) public static class Group extends ShadowActivity {}
	@Implements(TabActivity.class) public static class Tab extends ShadowActivity {}

	/** ActivityThread.performLaunchActivity asks this with a null system context. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
			return false;
		}
	}
}
