package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 广告 (an ad banner of the app config); a tap follows Category as a menu entry does.
 */
public class Adbanners {
	private String ImgUrl;
	private String JsonUrl;
	private String Title;
	private int Category;

	public Adbanners(JSONObject json) {
		ImgUrl = json.optString("ImgUrl");
		JsonUrl = json.optString("JsonUrl");
		Title = json.optString("Title");
		Category = json.optInt("Category");
	}

	public String getImgUrl() {
		return ImgUrl;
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
