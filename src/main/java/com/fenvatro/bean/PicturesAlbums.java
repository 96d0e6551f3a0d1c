package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 相册图片 (one picture of an album).
 */
public class PicturesAlbums {
	private String ImgUrl;

	public PicturesAlbums(JSONObject json) {
		ImgUrl = json.optString("ImgUrl");
	}

	public String getImgUrl() {
		return ImgUrl;
	}
}
