package com.fenvatro.push;

/**
 * 推送设备: an app registered for push notices, with the icon and title of its notices and the
 * class and method that handle each notice.
 */
public class DeviceBean {
	private String appId;
	private int icon;
	private String title;
	private String className;
	private String method;

	public DeviceBean(String appId, int icon, String title, String className, String method) {
		this.appId = appId;
		this.icon = icon;
		this.title = title;
		this.className = className;
		this.method = method;
	}

	public String getAppId() {
		return appId;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getClassName() {
		return className;
	}

	public String getMethod() {
		return method;
	}
}
