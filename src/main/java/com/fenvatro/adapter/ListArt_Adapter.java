/*
 * Fills a ListView of ContentTitleInformation items from a caller-given layout, with an optional
 * image and any number of text views. The first constructor supplies an ImageView id and the
 * ListView. getView then tags that view with the raw image URL, shows a returned drawable or
 * fenvatro_img, and lets the AsyncImageLoader callback find the row by that tag later. With the
 * second constructor imageID stays 0, so only text is bound. Each non-zero text view id receives
 * the item's title.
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

import com.fenvatro.bean.ContentTitleInformation;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.image.AsyncImageLoader;

import java.util.ArrayList;

public class ListArt_Adapter extends BaseAdapter
{

	private LayoutInflater mInflater;

	private ArrayList<ContentTitleInformation> arrayList;

	private int imageID = 0;
	private int imagePosition;
	private int[] textViewsID;
	private int[] textPosition;

	private int layoutID;

	private TextView[] textViews;

	private ImageView imageView;

	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	private ListView listView;

	public ListArt_Adapter(Context context, int layoutID,
			ArrayList<ContentTitleInformation> arrayList, int imageID, int imagePosition, 
			int[] textViewsID, int[] textPosition, ListView listView) {

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutID = layoutID;
		this.arrayList = arrayList;
		this.listView = listView;

		this.imageID = imageID;
		this.imagePosition = imagePosition;
		
		this.textViewsID = textViewsID;
		this.textPosition = textPosition;
	}

	public ListArt_Adapter(Context context, int layoutID,
			ArrayList<ContentTitleInformation> arrayList, int[] textViewsID, int[] textPosition) {

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutID = layoutID;
		this.arrayList = arrayList;

		this.textViewsID = textViewsID;
		this.textPosition = textPosition;
	}

	public int getCount() {
		return arrayList.size();
	}

	public Object getItem(int position) {
		return arrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(layoutID, null);
		}

		// Zero means no image view, as with the second constructor, which also leaves listView
		// unset for the callback.
		if (this.imageID != 0) {
			imageView = (ImageView) convertView.findViewById(imageID);

			String imgUrl = arrayList.get(position).getImgUrl();
			// The raw URL is both tag and loader key; retagging a reused row here means a late
			// callback for its former URL no longer finds it.
			imageView.setTag(imgUrl);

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
			// A null result shows fenvatro_img until the image comes through the callback.
			if (cachedImage == null) {
				imageView.setImageResource(R.drawable.fenvatro_img);
			} else {
				imageView.setImageDrawable(cachedImage);
			}
		}
		if (this.textViewsID != null) {
			// A fresh array sized to textViewsID is built on each call, so the views are looked up
			// again every time instead of being cached.
			textViews = new TextView[this.textViewsID.length];
		}

		if (textViews != null) {
			for (int i = 0; i < textViews.length; i++) {
				// An id of 0 skips that slot. E.g. ids {title, 0, subtitle} put the title into the
				// first and third views and leave slot 1 null.
				if (textViewsID[i] != 0) {
					textViews[i] = (TextView) convertView
							.findViewById(textViewsID[i]);
					textViews[i].setText(arrayList.get(position).getTitle());
				}
			}
		}

		return convertView;
	}

	public void addView(ContentTitleInformation contentTitleInformation)
	{
		// Appends to the list passed to the constructor; the ListView shows the row after the
		// adapter reports a change.
		arrayList.add(contentTitleInformation);
	}
}
