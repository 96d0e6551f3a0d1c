/*
 * Binds Menus items to rows of btn_layout_2 in a ListView, each with an icon and a title. getView
 * inflates a row once, keeps its views in a ViewHolder stored as the row's tag, and fetches the
 * holder back on reuse. A non-empty icon URL becomes both the ImageView tag and the key given to
 * AsyncImageLoader. The callback then looks the URL up in the ListView, so it only paints a row
 * still showing that item. The screen height passed in picks extra row padding.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.bean.Menus;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.image.AsyncImageLoader;

import java.util.ArrayList;

public class FenvatroLocalListAdapte_2 extends BaseAdapter
{

	private LayoutInflater mInflater;

	private ArrayList<Menus> arrayList;

	private ListView listView;

	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	private int wHeight;

	public FenvatroLocalListAdapte_2(Context context,
			ArrayList<Menus> arrayList, ListView listView, int wHeight)
	{

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrayList = arrayList;
		this.listView = listView;
		this.wHeight = wHeight;

	}

	public int getCount()
	{
		return arrayList.size();
	}

	public Object getItem(int position)
	{
		return arrayList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.btn_layout_2, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.tubiao);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.list_item_content);
			convertView.setTag(holder);
			// Padding is set only when a row is inflated, and reused rows keep it since wHeight is
			// fixed. E.g. 1100 gives 20,20,10,20, 1280 or more gives 40,40,10,40, and below 1024
			// keeps the layout's own padding.
			if(wHeight >= 1024 && wHeight < 1280)
			{
				holder.layout.setPadding(20, 20, 10, 20);
			}else if(wHeight >= 1280)
			{
				holder.layout.setPadding(40, 40, 10, 40);
			}
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		String imgUrl = arrayList.get(position).getImgUrl();
		// getImgUrl must not return null here. An empty URL clears both tag and image, so a reused
		// row drops the previous icon and ignores that item's late callback.
		if (!imgUrl.equals(""))
		{
			holder.iv.setTag(imgUrl);
			// 异步
			Drawable cachedImage = imageLoader.loadDrawable(imgUrl,
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
						}
					});
			// The loader's result is set directly, so a null leaves the icon blank until the
			// callback fills it.
			holder.iv.setImageDrawable(cachedImage);
		} else
		{
			holder.iv.setTag(null);
			holder.iv.setImageDrawable(null);
		}

		// Rewritten on every call because a reused row still holds the earlier item's title.
		holder.title.setText(arrayList.get(position).getTitle());

		return convertView;
	}

	private class ViewHolder
	{

		private ImageView iv;
		private TextView title;

		private RelativeLayout layout;
	}

}
