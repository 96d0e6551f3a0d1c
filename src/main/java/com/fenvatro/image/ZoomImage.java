package com.fenvatro.image;

/**
 * 图片缩放: asks the server for a picture at the size it is shown.
 */
public class ZoomImage {

	public String imageZoomUrl(String url, int width, int height) {
		return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
	}
}
