/*
 * Adapts a list of region names for a spinner and builds one AreaItemView per row. The adapter
 * keeps the list it was given rather than a copy, so callers change that list in place and then
 * call notifyDataSetChanged.
 */
package com.dalvirex.advert.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class AreaAdapter extends BaseAdapter {
	final RegestSetPassWordActivity activity;

	public AreaAdapter(RegestSetPassWordActivity activity, Context context,
			List<String> items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	private Context context;
	private List<String> items;

	public List<String> getItems() {
		// A null list counts as empty, so getCount returns 0 and the spinner shows no rows.
		return items == null ? new ArrayList<String>() : items;
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItems().get(position);
		// convertView is not reused, so each call builds a new row view.
		return new AreaItemView(this, context, item);

	}

}
