/*
 * Holds the feedback count as a string; the no-argument constructor leaves it null.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 留言总数 (the feedback count).
 */
public class TitleCount {
	private String Count;

	public TitleCount() {
	}

	public TitleCount(JSONObject json) {
		Count = json.optString("Count");
	}

	public String getCount() {
		return Count;
	}
}
