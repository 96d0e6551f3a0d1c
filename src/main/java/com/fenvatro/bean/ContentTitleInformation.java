/*
 * Parses an article from JSON leniently: absent numbers read as 0 and absent strings as empty, so
 * a list entry without Content still builds.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 文章 (an article's title, with its HTML content when fetched alone).
 */
public class ContentTitleInformation {
	private int Id;
	private String Title;
	private String Content;
	private String ImgUrl;

	public ContentTitleInformation(JSONObject json) {
		Id = json.optInt("Id");
		Title = json.optString("Title");
		Content = json.optString("Content");
		ImgUrl = json.optString("ImgUrl");
	}

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getImgUrl() {
		return ImgUrl;
	}
}
