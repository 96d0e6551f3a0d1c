/*
 * Feeds a Gallery from a list of bitmaps, claiming Integer.MAX_VALUE rows so scrolling never
 * reaches an end, and maps each row back to a picture by remainder.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Endless banner gallery over the ad pictures: positions wrap modulo the picture count.
 */
public class FenvatroMainGalleryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private int layoutID;
	private ArrayList<Bitmap> arrayList;
	private int imageID;
	private int mHeight;

	/**
	 * Each picture fills the gallery's width at the given height in pixels.
	 */
	public FenvatroMainGalleryAdapter(Context context, int layoutID, ArrayList<Bitmap> arrayList,
			int imageID, int imagePosition, Gallery gallery, int weight, int height) {
		this.mInflater = LayoutInflater.from(context);
		this.layoutID = layoutID;
		this.arrayList = arrayList;
		this.imageID = imageID;
		this.mHeight = height;
	}

	public int getCount() {
		// The list must not be empty, because every lookup divides by its size. Example: with 3
		// pictures, position 7 shows picture 7 % 3 = 1.
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return arrayList.get(position % arrayList.size());
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The size is set only when a row is first inflated; a recycled row keeps it and only gets
		// the new bitmap.
		if (convertView == null) {
			convertView = mInflater.inflate(layoutID, null);
			convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, mHeight));
		}
		((ImageView) convertView.findViewById(imageID)).setImageBitmap(arrayList.get(position % arrayList.size()));
		return convertView;
	}
}
