/*
 * Reads one channel from JSON with opt getters, so a missing Id, KindId or IsChild becomes 0 and a
 * missing Title becomes the empty string.
 */
package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 栏目 (a channel); IsChild is the number of its sub-channels.
 */
public class Channel {
	private int Id;
	private String Title;
	private int KindId;
	private int IsChild;

	public Channel(JSONObject json) {
		Id = json.optInt("Id");
		Title = json.optString("Title");
		KindId = json.optInt("KindId");
		IsChild = json.optInt("IsChild");
	}

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public int getKindId() {
		return KindId;
	}

	public int getIsChild() {
		return IsChild;
	}
}
