/*
 * Holds app-wide state in the Application object: the config and ad bitmaps that WelcomeActivity
 * stores after a full load, three feature flags, and the member's name and password. Other code
 * reaches it through getInstance or by casting getApplication().
 */
package com.fenvatro.AppConfig;

import android.app.Application;
import android.graphics.Bitmap;

import com.fenvatro.bean.Adbanners;
import com.fenvatro.bean.Ea;
import com.fenvatro.e12122811232806.R;

import java.util.ArrayList;

/**
 * 全局: the app config and ad pictures that the launcher loads, the features that the tab bar
 * turns on, and the logged-in member.
 */
public class MyApp extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the platform has created the Application.
	 */
	private static MyApp instance;
	private Ea ea;
	private ArrayList<Bitmap> adbanners_pictures;
	private boolean isLbs;
	private boolean isShare;
	private boolean isService;
	private String username;
	private String password;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApp getInstance() {
		return instance;
	}

	public Ea getEa() {
		return ea;
	}

	public void setEa(Ea ea) {
		this.ea = ea;
	}

	/**
	 * This getter and the two ratio getters read through ea, so they work only after setEa; before
	 * that ea is null.
	 */
	public ArrayList<Adbanners> getAdbanners_list() {
		return ea.getAdbanners();
	}

	public ArrayList<Bitmap> getAdbanners_pictures() {
		return adbanners_pictures;
	}

	public void setAdbanners_pictures(ArrayList<Bitmap> adbanners_pictures) {
		this.adbanners_pictures = adbanners_pictures;
	}

	/**
	 * The server address and app id come from string resources rather than from the loaded config,
	 * so they can be used before any load.
	 */
	public String getServerUrl() {
		return getString(R.string.serverurlhead);
	}

	public String getAppId() {
		return getString(R.string.AppId);
	}

	/** Banner ratio width. */
	public int getmWidth() {
		return ea.getWidth();
	}

	/** Banner ratio height. */
	public int getmHeigth() {
		return ea.getHeight();
	}

	public boolean getIsLbs() {
		return isLbs;
	}

	public void setIsLbs(boolean isLbs) {
		this.isLbs = isLbs;
	}

	public boolean getIsShare() {
		return isShare;
	}

	public void setIsShare(boolean isShare) {
		this.isShare = isShare;
	}

	public boolean getIsService() {
		return isService;
	}

	public void setIsService(boolean isService) {
		this.isService = isService;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public void setUser(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
