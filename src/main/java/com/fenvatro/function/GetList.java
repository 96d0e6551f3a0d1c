/*
 * Fetches a page URL with HttpURLConnectionGetUnit.httpget and parses the JSON array into beans
 * with JsonPrise.list; a failed request or unreadable answer gives an empty list, not null.
 */
package com.fenvatro.function;

import com.fenvatro.bean.ContentTitleInformation;
import com.fenvatro.bean.ImgTitleInformation;

import java.util.ArrayList;

/**
 * 列表: one page of a channel's articles or pictures.
 */
public class GetList {

	public static ArrayList<ContentTitleInformation> GetArticalList(String url) {
		return JsonPrise.list(HttpURLConnectionGetUnit.httpget(url), ContentTitleInformation.class);
	}

	public static ArrayList<ImgTitleInformation> GetPictureList(String url) {
		return JsonPrise.list(HttpURLConnectionGetUnit.httpget(url), ImgTitleInformation.class);
	}
}
