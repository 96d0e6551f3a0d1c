package com.fenvatro.function;

import com.fenvatro.bean.Channel;
import com.fenvatro.bean.Ea;
import com.fenvatro.bean.FeedBack;
import com.fenvatro.bean.LoginResult;
import com.fenvatro.bean.TitleCount;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * JSON 解析: turns the server's answers into beans. A list that cannot be read comes back empty,
 * a single object as null.
 */
public class JsonPrise {

	/**
	 * Each bean has a constructor that reads its own fields from a JSONObject.
	 */
	public static <T> ArrayList<T> list(JSONArray array, Class<T> type) {
		ArrayList<T> list = new ArrayList<T>();
		try {
			for (int i = 0; i < array.length(); i++) {
				list.add(type.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			list.clear();
		}
		return list;
	}

	public static <T> ArrayList<T> list(String json, Class<T> type) {
		try {
			return list(new JSONArray(json), type);
		} catch (Exception e) {
			return new ArrayList<T>();
		}
	}

	public static <T> T object(String json, Class<T> type) {
		try {
			return type.getConstructor(JSONObject.class).newInstance(new JSONObject(json));
		} catch (Exception e) {
			return null;
		}
	}

	public static Ea EaPrise(String json) {
		return object(json, Ea.class);
	}

	public static ArrayList<Channel> ChannelPrise(String json) {
		return list(json, Channel.class);
	}

	public static ArrayList<FeedBack> FeedBackPrise(String json) {
		return list(json, FeedBack.class);
	}

	public static TitleCount Countprise(String json) {
		return object(json, TitleCount.class);
	}

	public static LoginResult LoginResultPrise(String json) {
		return object(json, LoginResult.class);
	}
}
