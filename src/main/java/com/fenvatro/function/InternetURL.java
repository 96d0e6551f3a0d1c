package com.fenvatro.function;

/**
 * 接口地址: the server's URLs, built on the server URL head and the app id.
 */
public class InternetURL {
	/** Pictures a page in the picture grid. */
	public static final int PICTURE_PAGESIZE = 10;

	public static String GetAppUrl(String server, String appId) {
		return server + "/appdata/App_Get?AppId=" + appId;
	}

	/**
	 * Channels of a kind (0 articles with pictures, 1 pictures, 3 articles) under a channel;
	 * allLevels takes every level below it instead of its children only.
	 */
	public static String GetListUrl(String server, int kindId, int id, boolean allLevels, String appId) {
		return server + "/appdata/Channel_GetList?KindId=" + kindId + "&ParentId=" + id
				+ "&AllLevels=" + allLevels + "&AppId=" + appId;
	}

	public static String GetPictureListURL(String server, int page, int id, String appId) {
		return server + "/appdata/Picture_GetPageList?page=" + page + "&pagesize=" + PICTURE_PAGESIZE
				+ "&ChannelId=" + id + "&AppId=" + appId;
	}

	/**
	 * order "TD" lists the newest first.
	 */
	public static String GetArticalListURL(String server, int page, int pagesize, int id, String order, String appId) {
		return server + "/appdata/Article_GetPageList?page=" + page + "&pagesize=" + pagesize
				+ "&ChannelId=" + id + "&Order=" + order + "&AppId=" + appId;
	}

	public static String getArticalContent(String server, int id) {
		return server + "/appdata/Article_Get?Id=" + id;
	}

	public static String GetAlbumURL(String server, String id) {
		return server + "/appdata/Picture_GetAlbum?Id=" + id;
	}

	/** The push notices with an id above lastId. */
	public static String GetPushListURL(String server, String appId, int lastId) {
		return server + "/appdata/Push_GetList?AppId=" + appId + "&LastId=" + lastId;
	}
}
