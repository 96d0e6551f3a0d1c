/*
 * Parses one menu entry of the config from JSON with opt getters, so a missing Category reads as 0
 * and any missing string as empty.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 一级栏目 (a menu entry of the app config).
 */
public class Menus {
	private String JsonUrl;
	private String Title;
	private int Category;
	private String ImgUrl;
	private String Content;

	public Menus(JSONObject json) {
		JsonUrl = json.optString("JsonUrl");
		Title = json.optString("Title");
		Category = json.optInt("Category");
		ImgUrl = json.optString("ImgUrl");
		Content = json.optString("Content");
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

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getContent() {
		return Content;
	}
}
