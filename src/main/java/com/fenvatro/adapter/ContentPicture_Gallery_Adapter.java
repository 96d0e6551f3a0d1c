/*
 * Feeds a Gallery with one inflated layout per PicturesAlbums item, and fills only an image view
 * whose picture comes through AsyncImageLoader. getView builds a sized URL with ZoomImage from the
 * item's URL and the stored width and height, and tags the image view with it. It shows at once
 * any drawable the loader returns, and otherwise fenvatro_img. When the loader calls back, the
 * Gallery is searched for the view still tagged with that URL, so a recycled view now showing
 * another item is left alone. With the second constructor imageID stays 0, so getView returns the
 * bare inflated layout.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.bean.PicturesAlbums;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.image.AsyncImageLoader;
import com.fenvatro.image.ZoomImage;

import java.util.ArrayList;

public class ContentPicture_Gallery_Adapter extends BaseAdapter
{

	private LayoutInflater mInflater;

	private ArrayList<PicturesAlbums> arrayList;

	private int imageID = 0;
	private int imagePosition;
	private int[] textViewsID;
	private int[] textPosition;

	private int layoutID;

	private TextView[] textViews;

	private ImageView imageView;

	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	private Gallery gallery;

	/**
	 * Width and height handed to ZoomImage.imageZoomUrl for every item; only the first constructor
	 * sets them, along with the Gallery used by the callback.
	 */
	private int mWeight, mHeight;

	public ContentPicture_Gallery_Adapter(Context context, int layoutID,
			ArrayList<PicturesAlbums> arrayList, int imageID, int imagePosition,
			Gallery gallery, int weight, int height)
	{

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutID = layoutID;
		this.arrayList = arrayList;
		this.gallery = gallery;
		this.mWeight = weight;
		this.mHeight = height;

		this.imageID = imageID;
		this.imagePosition = imagePosition;
	}

	public ContentPicture_Gallery_Adapter(Context context, int layoutID,
			ArrayList<PicturesAlbums> arrayList, int[] textViewsID,
			int[] textPosition)
	{

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutID = layoutID;
		this.arrayList = arrayList;

		this.textViewsID = textViewsID;
		this.textPosition = textPosition;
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
		if (convertView == null)
		{
			// Inflated with a null root, so the parent's layout params are not applied; a non-null
			// convertView is reused unchanged.
			convertView = mInflater.inflate(layoutID, null);
		}

		if (this.imageID != 0)
		{
			imageView = (ImageView) convertView.findViewById(imageID);

			ZoomImage zoomImage = new ZoomImage();
			String imgUrl = arrayList.get(position).getImgUrl();
			String imgUrlParamete = zoomImage.imageZoomUrl(imgUrl, mWeight,
					mHeight);

			// The derived URL, not the raw one, is both the tag and the loader key, so the
			// callback lookup succeeds only when the loader passes back this same string.
			imageView.setTag(imgUrlParamete);

			// 异步
			Drawable cachedImage = imageLoader.loadDrawable(imgUrlParamete,
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) gallery
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
						}
					});
			// A null result shows fenvatro_img until the callback sets the real picture on
			// whichever view still carries the tag.
			if (cachedImage == null)
			{
				imageView.setImageResource(R.drawable.fenvatro_img);
			} else
			{
				imageView.setImageDrawable(cachedImage);
			}

		}

		return convertView;
	}

}
