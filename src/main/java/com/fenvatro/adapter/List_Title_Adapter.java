/*
 * Renders a list of channels, writing each channel's title into every text view whose id is given,
 * in a layout inflated once per row and then recycled.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.bean.Channel;

import java.util.ArrayList;

/**
 * 栏目列表: each row shows the channel's title in every given text view.
 */
public class List_Title_Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private int layoutID;
	private ArrayList<Channel> arrayList;
	private int[] textViewsID;

	public List_Title_Adapter(Context context, int layoutID, ArrayList<Channel> arrayList, int[] textViewsID) {
		this.mInflater = LayoutInflater.from(context);
		this.layoutID = layoutID;
		this.arrayList = arrayList;
		this.textViewsID = textViewsID;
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
		// Every id must exist in the row layout, or findViewById yields null here; the text is
		// rewritten on each call, so recycled rows show no stale title.
		for (int id : textViewsID) {
			((TextView) convertView.findViewById(id)).setText(arrayList.get(position).getTitle());
		}
		return convertView;
	}
}
