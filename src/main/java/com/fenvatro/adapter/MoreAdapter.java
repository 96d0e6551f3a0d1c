/*
 * Backs icon-and-label lists such as the share targets, inflating more_list_layout once for a row
 * and recycling it afterwards.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.e12122811232806.R;

/**
 * 更多 rows: an icon and a label each; there is one row per label, icons may be more.
 */
public class MoreAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] titles;
	private int[] icons;

	public MoreAdapter(Context context, String[] titles, int[] icons) {
		this.mInflater = LayoutInflater.from(context);
		this.titles = titles;
		this.icons = icons;
	}

	public int getCount() {
		// The row count follows titles alone, and getView indexes icons by the same position, so
		// icons must be at least as long as titles.
		return titles.length;
	}

	public Object getItem(int position) {
		return titles[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.more_list_layout, null);
		}
		((ImageView) convertView.findViewById(R.id.list_icon)).setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.more_list_text)).setText(titles[position]);
		return convertView;
	}
}
