package com.fenvatro.LBS;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvatro.e12122811232806.WelcomeActivity;
import com.fenvatro.push.DeviceBean;

/**
 * 推送通知: the handler PushService hands each notice to; posts it with the device's icon and title,
 * and a tap opens the app.
 */
public class PushControler {
	private static final String CHANNEL = "push";
	private static int id;

	public static void GetPush(Context context, DeviceBean device, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, device.getTitle(),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(device.getIcon()).setContentTitle(device.getTitle()).setContentText(text)
				.setContentIntent(open).setAutoCancel(true);
		// getNotification(): build() needs API 16, the app runs from 14.
		manager.notify(++id, builder.getNotification());
	}
}
