/*
 * Binds Menus items to btn_layout rows in a ListView showing an icon, a title and a content line.
 * Row views are found once at inflation and kept in a ViewHolder set as the row's tag. An icon URL
 * is tagged on the ImageView and passed to AsyncImageLoader. The callback searches the ListView
 * for that tag, so only a row still bound to the URL gets the picture.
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
import android.widget.TextView;

import com.fenvatro.bean.Menus;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.image.AsyncImageLoader;

import java.util.ArrayList;

public class FenvatroLocalListAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;

	private ArrayList<Menus> arrayList;

	private ListView listView;

	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	public FenvatroLocalListAdapter(Context context, ArrayList<Menus> arrayList,
			ListView listView)
	{

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrayList = arrayList;
		this.listView = listView;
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
			convertView = mInflater.inflate(R.layout.btn_layout, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.tubiao);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView
					.findViewById(R.id.text_of_btn);
			// The holder occupies the row's own tag, so the URL tag goes on the ImageView instead,
			// keeping the two lookups apart.
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		String imgUrl = arrayList.get(position).getImgUrl();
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
			// Null shows fenvatro_img until the callback delivers the real icon.
			if (cachedImage == null)
			{
				holder.iv.setImageResource(R.drawable.fenvatro_img);
			} else
			{
				holder.iv.setImageDrawable(cachedImage);
			}
		} else
		{
			// Clearing the tag stops a late callback for this row's former URL from finding the
			// reused ImageView.
			holder.iv.setTag(null);
			holder.iv.setImageDrawable(null);
		}

		holder.title.setText(arrayList.get(position).getTitle());
		// Title and content are set on every call since a reused row still carries the text of the
		// item it showed before.
		holder.content.setText(arrayList.get(position).getContent());

		return convertView;
	}

	private class ViewHolder
	{

		private ImageView iv;
		private TextView title;
		private TextView content;
	}

}
