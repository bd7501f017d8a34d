/*
 * Stores the picked district in the activity. It loads nothing and leaves level unchanged, since
 * districts are the last level.
 */
package com.dalvirex.advert.sendadvert;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegestShopActivity activity;

	DistrictSelectedListener(RegestShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.district = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
