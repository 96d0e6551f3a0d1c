/*
 * Backs a GridView in one of two modes fixed by id at construction. Mode 1 binds pic_grid_item
 * cells from ImgTitleInformation with an image loaded through AsyncImageLoader, a title and a
 * price. Mode 2 binds index_btn cells from a Bitmap list and a parallel title array, with the
 * bitmap as background and the title as button text. getCount and getItem pick the list by testing
 * id == 1, so any other id reads the bitmap list. One ViewHolder type serves both modes, each
 * filling only its own fields.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.bean.ImgTitleInformation;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.image.AsyncImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter with two modes chosen by id: 1 shows images loaded from URL, with title and price,
 * from imgTitleList; 2 shows local bitmaps with button labels.
 */
public class ListPicture_Grid_Adapter extends BaseAdapter {

	/**
	 * Mode 1 data, set only by the first constructor, which also sets mGridView for the image
	 * callback.
	 */
	private ArrayList<ImgTitleInformation> imgTitleList;

	/**
	 * Mode 2 data: title[position] labels the cell for image.get(position), so title needs at
	 * least image.size() entries.
	 */
	private ArrayList<Bitmap> image;
	private String[] title;

	private int id;

	private Context mContext;

	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	private GridView mGridView;

	public ListPicture_Grid_Adapter(Context context, GridView gridView,
			ArrayList<ImgTitleInformation> imgTitleList, int id) {
		this.mContext = context;
		this.mGridView = gridView;
		this.imgTitleList = imgTitleList;
		this.id = id;
	}

	public ListPicture_Grid_Adapter(Context context, ArrayList<Bitmap> image,
			String[] title, int id) {
		this.mContext = context;
		this.image = image;
		this.title = title;
		this.id = id;
	}

	public int getCount() {
		if (id == 1) {
			return imgTitleList.size();
		} else {
			return image.size();
		}
	}

	public Object getItem(int position) {
		if (id == 1) {
			return imgTitleList.get(position);
		} else {
			return image.get(position);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (id == 1) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.pic_grid_item, null);
				holder.iv = (ImageView) convertView
						.findViewById(R.id.grid_img);
				holder.tv = (TextView) convertView.findViewById(R.id.title);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String imgUrl = imgTitleList.get(position).getImgUrl();

			// getImgUrl must be non-null; an empty URL clears the image and its tag.
			if (!imgUrl.equals("")) {
				// Tag and loader key are the same URL, so the callback's findViewWithTag on the
				// GridView only reaches a cell still bound to this item.
				holder.iv.setTag(imgUrl);

				// 异步
				Drawable cachedImage = imageLoader.loadDrawable(imgUrl,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								ImageView imageViewByTag = (ImageView) mGridView
										.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									imageViewByTag
											.setImageDrawable(imageDrawable);
								}
							}
						});
				// fenvatro_img is shown until the callback delivers the image.
				if (cachedImage == null) {
					holder.iv.setImageResource(R.drawable.fenvatro_img);
				} else {
					holder.iv.setImageDrawable(cachedImage);
				}
			} else {
				holder.iv.setTag(null);
				holder.iv.setImageDrawable(null);
			}
			
			holder.tv.setText(imgTitleList.get(position).getTitle());
			
			// getPrice is unboxed in the comparison, so it must not be null. E.g. 12.5 shows
			// ￥12.5, while 0.0 or below clears the text so a reused cell drops the old price.
			Double price = imgTitleList.get(position).getPrice();
			if(price > 0.0)
			{
				holder.tv_price.setText("￥" + price);
			} else {
				holder.tv_price.setText("");
			}
		} else if (id == 2) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.index_btn, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.index_btn_img);
				holder.btn = (Button) convertView
						.findViewById(R.id.index_btn_btn);
				// Logs the bitmap size only when a cell is first inflated, not on reuse.
				Log.i("图片大小：", "--->" + image.get(position).getWidth() + ":"
						+ image.get(position).getHeight());
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A new BitmapDrawable wraps the bitmap on every bind and goes in as the background,
			// not the image source.
			BitmapDrawable drawable = new BitmapDrawable(image.get(position));
			holder.img.setBackgroundDrawable(drawable);
			holder.btn.setText(title[position]);
		}
        return convertView;
	}

	private class ViewHolder {
		ImageView iv, img;
		Button btn;
		TextView tv,tv_price;
	}

	/**
	 * Valid only with the first constructor, since the second leaves imgTitleList null; the grid
	 * shows the item after the adapter reports a change.
	 */
	public void addView(ImgTitleInformation imgTitleInformation) {
		imgTitleList.add(imgTitleInformation);
	}
}
