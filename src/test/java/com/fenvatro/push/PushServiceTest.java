/*
 * Runs PushService rounds against the local content server, with the app registered in the device
 * table, and checks the notifications that reach the notification manager. The first round must
 * post two notices. The first of them must carry the expected title, text and app icon, and a tap
 * intent that opens WelcomeActivity. A second registration and round must leave the count at two,
 * so a notice already shown is not posted again. The server is stopped in finally, so a failing
 * assertion still shuts it down.
 */
package com.fenvatro.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenvatro.LBS.PushControler;
import com.fenvatro.Site;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.e12122811232806.WelcomeActivity;
import com.fenvatro.stubs.SiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * Push: the stub's notices reach the notification manager once each.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void eachNoticeIsPostedOnce() throws Exception {
		SiteServer server = Site.start();
		try {
			// create() runs only the service's creation, with no start command, so each round here
			// comes from the test calling poll itself.
			PushService service = Robolectric.buildService(PushService.class).create().get();
			register(service);
			poll(service);
			ShadowNotificationManager manager = shadowOf(
					(NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
			List<Notification> posted = manager.getAllNotifications();
			assertEquals(2, posted.size());
			Notification first = posted.get(0);
			assertEquals("优惠通知", first.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("多款新产品已经上架，欢迎选购。", first.extras.getString(Notification.EXTRA_TEXT));
			assertEquals(R.drawable.icon, first.getSmallIcon().getResId());
			assertEquals(WelcomeActivity.class.getName(),
					shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
			register(service);
			poll(service);
			assertEquals(2, manager.size());
		} finally {
			server.stop();
		}
	}

	/** One round, off the main thread as onStartCommand's thread runs it. */
	private static void poll(PushService service) throws InterruptedException {
		// join blocks until the round ends, so the manager is read only after every post of that
		// round.
		Thread thread = new Thread(service::poll);
		thread.start();
		thread.join();
	}

	/** As TabHostActivity registers the app. */
	private static void register(Context context) {
		DBControler db = new DBControler(context);
		// The icon and title stored here are the same ones the assertions expect on the first
		// notice.
		db.InsertDevice(new DeviceBean(context.getString(R.string.AppId), R.drawable.icon, "优惠通知",
				PushControler.class.getName(), "GetPush"));
		db.close();
	}
}
