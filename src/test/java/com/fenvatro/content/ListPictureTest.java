/*
 * Tests the picture grid against the stub server. It shows ten items first and fifteen after the
 * more link, with the no-more text. It also covers how a reused cell is refilled and the album a
 * cell opens. In the album, the gallery holds three pictures, and each image view's tag is the
 * picture URL with the screen width and height appended as w and h.
 */
package com.fenvatro.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.Site;
import com.fenvatro.adapter.ListPicture_Grid_Adapter;
import com.fenvatro.bean.ImgTitleInformation;
import com.fenvatro.bean.PicturesAlbums;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.stubs.SiteServer;
import com.fenvatro.tools.GotoUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListPictureTest {

	@Test
	public void pagesUntilOverThenAlbum() throws Exception {
		SiteServer server = Site.start();
		try {
			GotoUtility gotoUtil = new GotoUtility(RuntimeEnvironment.getApplication(), "12122811232806", "http://localhost:18086");
			ListPicture activity = Robolectric.buildActivity(ListPicture.class, gotoUtil.gotoJump("5", "产品展示", 111, false)).setup().get();
			GridView grid = (GridView) activity.findViewById(R.id.gridview);
			TextView more = (TextView) activity.findViewById(R.id.more_textview);
			Site.waitFor(() -> grid.getCount() == 10);
			more.performClick();
			Site.waitFor(() -> grid.getCount() == 15);
			assertEquals("没有更多了", more.getText().toString());
			// A recycled cell shows the new item's price, or none, and no earlier image.
			ListPicture_Grid_Adapter cells = (ListPicture_Grid_Adapter) grid.getAdapter();
			// Cell 1's view is reused for position 0, so an empty price shows that the earlier
			// item's price is cleared.
			View cell = cells.getView(0, cells.getView(1, null, grid), grid);
			assertEquals("", ((TextView) cell.findViewById(R.id.price)).getText().toString());
			// An added item with an empty image URL and price 5 reads "无图 ￥5.0" in the reused
			// cell, which keeps neither a drawable nor a tag from before.
			cells.addView(new ImgTitleInformation(new JSONObject("{Title:'无图',ImgUrl:'',Price:5}")));
			cell = cells.getView(15, cell, grid);
			assertEquals("无图 ￥5.0", ((TextView) cell.findViewById(R.id.title)).getText() + " "
					+ ((TextView) cell.findViewById(R.id.price)).getText());
			assertEquals(null, ((ImageView) cell.findViewById(R.id.grid_img)).getDrawable());
			assertEquals(null, cell.findViewById(R.id.grid_img).getTag());

			grid.performItemClick(null, 1, 1);
			ContentPicture album = Robolectric.buildActivity(ContentPicture.class,
					shadowOf(activity).getNextStartedActivity()).setup().get();
			Gallery gallery = (Gallery) album.findViewById(R.id.img_gallery);
			Site.waitFor(() -> gallery.getAdapter() != null);
			String p2 = ((PicturesAlbums) gallery.getAdapter().getItem(0)).getImgUrl();
			assertEquals("http://localhost:18086/pic/p2.png", p2);
			assertEquals(3, gallery.getCount());
			// The expected tag is built from this context's display metrics, so it follows
			// whatever screen size Robolectric sets up.
			int w = album.getResources().getDisplayMetrics().widthPixels;
			int h = album.getResources().getDisplayMetrics().heightPixels;
			assertEquals(p2 + "?w=" + w + "&h=" + h,
					gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.gallery_List_img).getTag());
		} finally {
			server.stop();
		}
	}
}
