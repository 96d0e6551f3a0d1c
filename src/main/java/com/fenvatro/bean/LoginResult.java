package com.fenvatro.bean;

import org.json.JSONObject;

/**
 * 提交结果 (the result of a post); MSG reads "true" on success.
 */
public class LoginResult {
	private String MSG;

	public LoginResult() {
	}

	public LoginResult(JSONObject json) {
		MSG = json.optString("MSG");
	}

	public String getMSG() {
		return MSG;
	}
}
