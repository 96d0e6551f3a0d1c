package com.fenvatro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.fenvatro.e12122811232806.R;
import com.fenvatro.e12122811232806.TabHostActivity;
import com.fenvatro.e12122811232806.WelcomeActivity;
import com.fenvatro.stubs.SiteServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test support: the stubs/ server on the port of string serverurlhead, the main looper run until
 * what the app waits for has come, and the app run from its launcher to the tab bar. As on a
 * device, a request made on the main thread fails.
 */
public class Site {

	public static SiteServer start() throws Exception {
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) {
					throw new NetworkOnMainThreadException();
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		String head = RuntimeEnvironment.getApplication().getString(R.string.serverurlhead);
		return SiteServer.start(Uri.parse(head).getPort());
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Starts the launcher and, once it has loaded the config, the tab bar that it opens.
	 */
	public static TabHostActivity launch() throws Exception {
		final WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(TabHostActivity.class, next[0]).setup().get();
	}
}
