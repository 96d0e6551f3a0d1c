/*
 * Keeps one row per app id with the notice icon, title, handler class and method, plus the id of
 * the last notice handled. InsertDevice registers or refreshes a device, GetDevices lists every
 * row, and GetLastId and SetLastId read and advance the progress PushService resumes from.
 */
package com.fenvatro.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 推送数据库: the devices registered for push notices, one row per app id.
 */
public class DBControler extends SQLiteOpenHelper {
	private static final String TABLE = "device";

	public DBControler(Context context) {
		super(context, "push.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// appId as primary key allows one row per app; lastId defaults to 0, so a new device asks
		// for notices above id 0.
		db.execSQL("CREATE TABLE " + TABLE + " (appId TEXT PRIMARY KEY, icon INTEGER, title TEXT,"
				+ " className TEXT, method TEXT, lastId INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Registering an app id again updates its row and keeps the last notice seen.
	 */
	public void InsertDevice(DeviceBean device) {
		ContentValues values = new ContentValues();
		values.put("icon", device.getIcon());
		values.put("title", device.getTitle());
		values.put("className", device.getClassName());
		values.put("method", device.getMethod());
		SQLiteDatabase db = getWritableDatabase();
		// Update first and insert only when no row matched, so an existing row keeps its lastId,
		// which values does not carry.
		if (db.update(TABLE, values, "appId = ?", new String[] { device.getAppId() }) == 0) {
			values.put("appId", device.getAppId());
			db.insert(TABLE, null, values);
		}
	}

	public ArrayList<DeviceBean> GetDevices() {
		ArrayList<DeviceBean> devices = new ArrayList<DeviceBean>();
		Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			// Indexes follow the CREATE TABLE column order: appId, icon, title, className, method;
			// lastId at index 5 is not read.
			devices.add(new DeviceBean(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		return devices;
	}

	/** Id of the last notice handed on for the app. */
	public int GetLastId(String appId) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT lastId FROM " + TABLE + " WHERE appId = ?",
				new String[] { appId });
		// An app id with no row gives 0, the same as a new row's default.
		int lastId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return lastId;
	}

	public void SetLastId(String appId, int lastId) {
		ContentValues values = new ContentValues();
		values.put("lastId", lastId);
		getWritableDatabase().update(TABLE, values, "appId = ?", new String[] { appId });
	}
}
