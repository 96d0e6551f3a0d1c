/*
 * Parses an album entry from JSON; a missing or non-numeric Price becomes NaN through optDouble,
 * not null, despite the boxed Double type.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 图片 (an album of a picture channel).
 */
public class ImgTitleInformation {
	private int Id;
	private String Title;
	private String ImgUrl;
	private Double Price;

	public ImgTitleInformation(JSONObject json) {
		Id = json.optInt("Id");
		Title = json.optString("Title");
		ImgUrl = json.optString("ImgUrl");
		Price = json.optDouble("Price");
	}

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public Double getPrice() {
		return Price;
	}
}
