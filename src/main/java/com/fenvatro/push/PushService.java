package com.fenvatro.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.InternetURL;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * 推送服务: every INTERVAL asks the server for the new notices of each registered device and hands
 * each notice once to the device's handler, a static method (Context, DeviceBean, notice text).
 */
public class PushService extends Service {
	static final long INTERVAL = 60 * 1000;
	private Thread thread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (thread == null) {
			thread = new Thread() {
				@Override
				public void run() {
					try {
						while (!isInterrupted()) {
							poll();
							sleep(INTERVAL);
						}
					} catch (InterruptedException e) {
					}
				}
			};
			thread.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (thread != null) {
			thread.interrupt();
		}
		super.onDestroy();
	}

	/** One round: the notices after each device's last id, then the highest id handed on is kept. */
	void poll() {
		DBControler db = new DBControler(this);
		String server = ((MyApp) getApplication()).getServerUrl();
		for (DeviceBean device : db.GetDevices()) {
			int lastId = db.GetLastId(device.getAppId());
			String json = HttpURLConnectionGetUnit.httpget(InternetURL.GetPushListURL(server, device.getAppId(), lastId));
			try {
				if (json == null) {
					continue;
				}
				JSONArray notices = new JSONArray(json);
				Method handler = Class.forName(device.getClassName()).getMethod(device.getMethod(),
						Context.class, DeviceBean.class, String.class);
				for (int i = 0; i < notices.length(); i++) {
					JSONObject notice = notices.getJSONObject(i);
					handler.invoke(null, this, device, notice.getString("Content"));
					lastId = Math.max(lastId, notice.getInt("Id"));
					db.SetLastId(device.getAppId(), lastId);
				}
			} catch (Exception e) {
				Log.e("PushService", device.getAppId(), e);
			}
		}
		db.close();
	}
}
