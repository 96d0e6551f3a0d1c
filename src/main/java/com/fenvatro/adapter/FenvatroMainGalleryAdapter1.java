/*
 * Shows FeedBack entries as more_message_bloc rows: title, author, content and a time run through
 * Messages.ChuliData, plus an optional reply block. The ViewHolder pattern caches a row's views on
 * first inflation. The reply time, reply text and divider appear only for entries with a non-empty
 * reply. They are hidden otherwise, so a reused row never keeps an earlier entry's reply.
 * addFeedBack appends to the same list the adapter reads.
 */
package com.fenvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.bean.FeedBack;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.more.Messages;

import java.util.ArrayList;

public class FenvatroMainGalleryAdapter1 extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, so additions through addFeedBack land
	 * in that list too.
	 */
	ArrayList<FeedBack> aFBList = new ArrayList<FeedBack>();

	private LayoutInflater mInflater;

	public FenvatroMainGalleryAdapter1(Context context,
			ArrayList<FeedBack> aFBList) {
		mInflater = LayoutInflater.from(context);
		this.aFBList = aFBList;
	}

	public int getCount() {
		return aFBList.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the FeedBack entry.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.more_message_bloc, null);
			holder.Title = (TextView) convertView.findViewById(R.id.title);
			holder.Time = (TextView) convertView.findViewById(R.id.time);
			holder.User = (TextView) convertView.findViewById(R.id.usrname);
			holder.Content = (TextView) convertView.findViewById(R.id.content);

			holder.ReTime = (TextView) convertView.findViewById(R.id.retime);
			holder.ReContent = (TextView) convertView.findViewById(R.id.recontent);
			holder.fengexian = (ImageView) convertView.findViewById(R.id.fengexian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.Title.setText(aFBList.get(position).getTitle());
		holder.User.setText(aFBList.get(position).getUserName());
		holder.Time.setText(Messages.ChuliData(aFBList.get(position)
				.getAddTime()));
		holder.Content.setText(aFBList.get(position).getContent());
		// Both visibility branches are needed, as a recycled row may come from an entry that had a
		// reply.
		if (aFBList.get(position).getReContent() != null
				&& !(aFBList.get(position).getReContent()).equals("")) {
			holder.ReTime.setVisibility(View.VISIBLE);
			holder.ReContent.setVisibility(View.VISIBLE);
			holder.fengexian.setVisibility(View.VISIBLE);
			// A leading newline is put before the reply text.
			holder.ReContent.setText("\n"+aFBList.get(position).getReContent());
			holder.ReTime.setText(
					Messages.ChuliData(aFBList.get(position).getReTime()));
		} else {
			holder.ReTime.setVisibility(View.GONE);
			holder.ReContent.setVisibility(View.GONE);
			holder.fengexian.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {

		TextView Title; // 标题
		TextView Time; // 时间
		TextView User; // 发帖人
		TextView Content; // 内容

		TextView ReTime; // 回访时间
		TextView ReContent; // 回访内容

		ImageView fengexian;

	}

	public void addFeedBack(FeedBack feedback) {

		// Only appends; the list shows the new row once the adapter is notified of the change.
		aFBList.add(feedback);
	}
}
