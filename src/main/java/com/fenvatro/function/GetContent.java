package com.fenvatro.function;

import com.fenvatro.bean.ContentTitleInformation;

/**
 * 内容: one article with its HTML content.
 */
public class GetContent {

	public static ContentTitleInformation GetArticalContent(String url) {
		return JsonPrise.object(HttpURLConnectionGetUnit.httpget(url), ContentTitleInformation.class);
	}
}
