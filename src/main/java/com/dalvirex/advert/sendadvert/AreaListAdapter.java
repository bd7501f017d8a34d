/*
 * Backs each area spinner with a list of names, building a new AreaItemView for each position. It
 * keeps the list it is given, so the activity's add and clear calls on that list show after
 * notifyDataSetChanged. A null list reads as empty, but a new empty list is returned each time
 * rather than stored.
 */
package com.dalvirex.advert.sendadvert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class AreaListAdapter extends BaseAdapter {

	final RegestShopActivity activity;
	private Context context;
	private List<String> items;

	public AreaListAdapter(RegestShopActivity activity, Context context,
			List<String> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public List<String> getItems() {
		if (items == null)
			return new ArrayList<String>();
		return items;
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
		// convertView is not reused; every call builds a new row.
		return new AreaItemView(this, context, item);
	}

}
