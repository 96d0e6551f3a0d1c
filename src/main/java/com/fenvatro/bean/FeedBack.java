/*
 * Parses one feedback message and its reply from JSON; every field is a string, the dates
 * included, so they stay in their raw form, and any missing key reads as the empty string.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 留言 (a feedback message); times are .NET dates such as /Date(ms)/.
 */
public class FeedBack {
	private String Title;
	private String UserName;
	private String AddTime;
	private String Content;
	private String ReContent;
	private String ReTime;

	public FeedBack(JSONObject json) {
		Title = json.optString("Title");
		UserName = json.optString("UserName");
		AddTime = json.optString("AddTime");
		Content = json.optString("Content");
		ReContent = json.optString("ReContent");
		ReTime = json.optString("ReTime");
	}

	public String getTitle() {
		return Title;
	}

	public String getUserName() {
		return UserName;
	}

	public String getAddTime() {
		return AddTime;
	}

	public String getContent() {
		return Content;
	}

	public String getReContent() {
		return ReContent;
	}

	public String getReTime() {
		return ReTime;
	}
}
