package com.fenvatro.tools;

import android.content.Context;
import android.content.Intent;

import com.fenvatro.LBS.LBSMainActivity;
import com.fenvatro.WeiboShare.ShareListActivity;
import com.fenvatro.bean.Adbanners;
import com.fenvatro.bean.Channel;
import com.fenvatro.content.ContentArt_Contents;
import com.fenvatro.content.ContentPicture;
import com.fenvatro.content.ListArt;
import com.fenvatro.content.ListPicture;
import com.fenvatro.content.ListTitle;
import com.fenvatro.content.Web;
import com.fenvatro.e12122811232806.MainActivity;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.InternetURL;
import com.fenvatro.more.More;
import com.fenvatro.more.Service;

/**
 * 跳转: the screen of a menu, tab or banner by its category. isTab travels as the extra
 * "AdBottom" and the title as "title".
 */
public class GotoUtility {
	private Context context;
	private String appId;
	private String serverUrl;

	public GotoUtility(Context context, String appId, String serverUrl) {
		this.context = context;
		this.appId = appId;
		this.serverUrl = serverUrl;
	}

	/**
	 * -2 home, -4 nearby, -6 service, -7 share; 100/110/130 the channel list of kind 0/1/3 under
	 * the channel id in url; 101 that channel's articles; 102 the article of that id; 111 that
	 * channel's pictures; anything else the web page at url.
	 */
	public Intent gotoJump(String url, String title, int category, boolean isTab) {
		switch (category) {
		case -2:
			return screen(MainActivity.class, title, isTab);
		case -4:
			return screen(LBSMainActivity.class, title, isTab);
		case -6:
			return screen(Service.class, title, isTab);
		case -7:
			String about = serverUrl + "/AppData/About?AppId=" + appId;
			return screen(ShareListActivity.class, title, isTab).putExtra("urls", about).putExtra("goods_id",
					"#软件分享#最新版" + context.getString(R.string.app_name) + "客户端,大家多多下载，下载链接：");
		case 100:
			return gotoTitleList(InternetURL.GetListUrl(serverUrl, 0, Integer.parseInt(url), false, appId), title, isTab);
		case 110:
			return gotoTitleList(InternetURL.GetListUrl(serverUrl, 1, Integer.parseInt(url), false, appId), title, isTab);
		case 130:
			return gotoTitleList(InternetURL.GetListUrl(serverUrl, 3, Integer.parseInt(url), false, appId), title, isTab);
		case 101:
			return gotoArticalList(title, Integer.parseInt(url), isTab, false);
		case 102:
			return screen(ContentArt_Contents.class, title, isTab).putExtra("isArt", true)
					.putExtra("url", InternetURL.getArticalContent(serverUrl, Integer.parseInt(url)));
		case 111:
			int id = Integer.parseInt(url);
			return gotoPictureList(InternetURL.GetPictureListURL(serverUrl, 1, id, appId), title, id, isTab);
		default:
			return screen(Web.class, title, isTab).putExtra("url", url);
		}
	}

	/**
	 * withPictures shows each article's picture beside its title.
	 */
	public Intent gotoArticalList(String title, int id, boolean isTab, boolean withPictures) {
		return screen(ListArt.class, title, isTab).putExtra("id", id).putExtra("isImg", withPictures);
	}

	public Intent gotoPictureList(String url, String title, int id, boolean isTab) {
		return screen(ListPicture.class, title, isTab).putExtra("url", url).putExtra("id", id);
	}

	/**
	 * The screen a tap on a row of a channel list opens (MainActivity.listTitle, ListTitle).
	 */
	public Intent gotoChannel(Channel channel) {
		// An isChild of 0 opens the channel by kind (0 and 3 both open an article list and
		// differ only in the last flag). Any other value opens a nested title list.
		if (channel.getIsChild() == 0) {
			switch (channel.getKindId()) {
			case 0:
				return gotoArticalList(channel.getTitle(), channel.getId(), false, true);
			case 1:// 图片
				String url = InternetURL.GetPictureListURL(serverUrl, 1, channel.getId(), appId);
				return gotoPictureList(url, channel.getTitle(), channel.getId(), false);
			case 3:// 文章
				return gotoArticalList(channel.getTitle(), channel.getId(), false, false);
			}
			return new Intent();
		}
		String url = InternetURL.GetListUrl(serverUrl, channel.getKindId(), channel.getId(), false, appId);
		return gotoTitleList(url, channel.getTitle(), false);
	}

	public Intent gotoTitleList(String url, String title, boolean isTab) {
		return screen(ListTitle.class, title, isTab).putExtra("url", url);
	}

	/**
	 * The pictures of the album of that id.
	 */
	public Intent gotoPictures(String id, String title, boolean isTab) {
		return screen(ContentPicture.class, title, isTab).putExtra("url", InternetURL.GetAlbumURL(serverUrl, id));
	}

	public Intent gotoMore(boolean isTab) {
		return screen(More.class, "更多", isTab);
	}

	public void gotoAdClick(Adbanners adbanners) {
		context.startActivity(gotoJump(adbanners.getJsonUrl(), adbanners.getTitle(), adbanners.getCategory(), false));
	}

	private Intent screen(Class<?> cls, String title, boolean isTab) {
		return new Intent(context, cls).putExtra("title", title).putExtra("AdBottom", isTab);
	}
}
