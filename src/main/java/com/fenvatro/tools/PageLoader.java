package com.fenvatro.tools;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.e12122811232806.R;

import java.util.ArrayList;

/**
 * 加载更多: loads the pages of a list one at a time off the main thread into its adapter; the hint
 * says that a page is loading, and that nothing is left once a page comes back short.
 */
public abstract class PageLoader<T> {
	private Activity activity;
	private BaseAdapter adapter;
	private TextView hint;
	private View progress;
	private int pageSize;
	private int page;
	/** A page is loading, or the last one has come. */
	private boolean busy;

	public PageLoader(Activity activity, BaseAdapter adapter, TextView hint, View progress, int pageSize) {
		this.activity = activity;
		this.adapter = adapter;
		this.hint = hint;
		this.progress = progress;
		this.pageSize = pageSize;
	}

	/** Fetches a page, counted from 1, on the worker thread. */
	protected abstract ArrayList<T> load(int page);

	/** Adds a row to the adapter. */
	protected abstract void add(T row);

	public void next() {
		if (busy) {
			return;
		}
		busy = true;
		progress.setVisibility(View.VISIBLE);
		hint.setText(R.string.fenvatro_load);
		new Thread() {
			@Override
			public void run() {
				final ArrayList<T> rows = load(page + 1);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						page++;
						for (T row : rows) {
							add(row);
						}
						adapter.notifyDataSetChanged();
						progress.setVisibility(View.GONE);
						busy = rows.size() < pageSize;
						hint.setText(busy ? R.string.fenvatro_loadmore_over : R.string.fenvatro_loadContent_more);
					}
				});
			}
		}.start();
	}
}
