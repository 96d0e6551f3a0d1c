/*
 * Parses one tab-bar entry from JSON; missing strings read as empty and a missing Category as 0.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 底部导航 (a tab bar entry of the app config).
 */
public class Navigation {
	private String JsonUrl;
	private String Title;
	private int Category;

	public Navigation(JSONObject json) {
		JsonUrl = json.optString("JsonUrl");
		Title = json.optString("Title");
		Category = json.optInt("Category");
	}

	public String getJsonUrl() {
		return JsonUrl;
	}

	public String getTitle() {
		return Title;
	}

	public int getCategory() {
		return Category;
	}
}
