/*
 * Builds bare ImageViews for a banner Gallery from parallel lists of bitmaps and banners, with an
 * effectively endless count mapped back by remainder.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenvatro.bean.Adbanners;

import java.util.ArrayList;

/**
 * Endless adapter of the flow banner: positions wrap modulo the picture count, and each picture
 * carries its banner's title as its description.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Bitmap> pictures;
	private ArrayList<Adbanners> adbanners;
	private int mHeight;

	public GalleryAdapter(Context context, ArrayList<Bitmap> pictures, ArrayList<Adbanners> adbanners,
			int weight, int height) {
		this.mContext = context;
		this.pictures = pictures;
		this.adbanners = adbanners;
		this.mHeight = height;
	}

	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return pictures.get(position % pictures.size());
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as an ImageView; only a new one gets FIT_XY scaling and the
		// full-width, fixed-height layout params.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, mHeight));
		}
		imageView.setImageBitmap(pictures.get(position % pictures.size()));
		// The banner is picked by the remainder of the picture count, so adbanners must be at
		// least as long as pictures and in the same order. Example: with 2 pictures, position 5
		// uses index 1 of both.
		imageView.setContentDescription(adbanners.get(position % pictures.size()).getTitle());
		return imageView;
	}
}
