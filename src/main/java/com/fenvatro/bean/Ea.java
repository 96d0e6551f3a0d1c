/*
 * Parses the whole app config, and unlike the entry beans it is strict: any absent or mistyped key
 * throws JSONException out of the constructor.
 */
package com.fenvatro.bean;

import com.fenvatro.function.JsonPrise;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 应用配置 (the app config that the launcher loads): menus, tab bar, ad banners, the search
 * shortcut URL, the nearby setting and the banner ratio Width:Height.
 */
public class Ea {
	private ArrayList<Menus> Menus;
	private ArrayList<Navigation> Navigation;
	private ArrayList<Adbanners> Adbanners;
	private String ShortcutUrl;
	private int LBSView;
	private int Width;
	private int Height;

	public Ea(JSONObject json) throws JSONException {
		// Menus.class and the like name the types, not the same-named fields, because a class
		// literal accepts only a type name.
		Menus = JsonPrise.list(json.getJSONArray("Menus"), Menus.class);
		Navigation = JsonPrise.list(json.getJSONArray("Navigation"), Navigation.class);
		Adbanners = JsonPrise.list(json.getJSONArray("Adbanners"), Adbanners.class);
		// Width and Height give the banner ratio; WelcomeActivity passes them when it fetches each
		// ad picture.
		ShortcutUrl = json.getString("ShortcutUrl");
		LBSView = json.getInt("LBSView");
		Width = json.getInt("Width");
		Height = json.getInt("Height");
	}

	public ArrayList<Menus> getMenus() {
		return Menus;
	}

	public ArrayList<Navigation> getNavigation() {
		return Navigation;
	}

	public ArrayList<Adbanners> getAdbanners() {
		return Adbanners;
	}

	public String getShortcutUrl() {
		return ShortcutUrl;
	}

	public int getLBSView() {
		return LBSView;
	}

	public int getWidth() {
		return Width;
	}

	public int getHeight() {
		return Height;
	}
}
