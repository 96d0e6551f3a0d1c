/*
 * Supplies Gallery cells for PicturesAlbums items, each built from a caller-given layout with one
 * image view. getView asks ZoomImage for a URL scaled to the stored width and height, and tags the
 * ImageView with that string. It then asks AsyncImageLoader for the drawable, showing a returned
 * one at once or fenvatro_img otherwise. The loader's callback finds the target by searching the
 * Gallery for the tag, so an image arriving after its cell was reused for another item finds no
 * match. The second constructor leaves imageID at 0, which skips image binding entirely.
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

public class FenvatroGalleryAdapter extends BaseAdapter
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
	 * Target size for ZoomImage; filled only by the first constructor.
	 */
	private int mWeight, mHeight;

	public FenvatroGalleryAdapter(Context context, int layoutID,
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

	public FenvatroGalleryAdapter(Context context, int layoutID,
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
			// A recycled convertView keeps whatever picture it showed until the code below
			// replaces it.
			convertView = mInflater.inflate(layoutID, null);
		}

		if (this.imageID != 0)
		{
			imageView = (ImageView) convertView.findViewById(imageID);

			ZoomImage zoomImage = new ZoomImage();
			String imgUrl = arrayList.get(position).getImgUrl();
			String imgUrlParamete = zoomImage.imageZoomUrl(imgUrl, mWeight,
					mHeight);

			// Tagging with the scaled URL ties this view to the request; reuse retags it, which
			// redirects any late delivery for the old URL away from it.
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
			// Null means nothing is ready yet, so the placeholder fills the cell until imageLoaded
			// runs.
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
