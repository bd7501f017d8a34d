/*
 * On a city pick, stores the city, moves to level 2, clears the district choice and list, and
 * requests that city's districts.
 */
package com.dalvirex.advert.sendadvert;

import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {

	final RegestShopActivity activity;

	CitySelectedListener(RegestShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.city = (String) parent.getItemAtPosition(position);
		activity.level = 2;
		activity.district = "";
		// Cleared before loadAreas because AreaCallback appends, so the old city's districts would
		// otherwise stay in the list.
		activity.districts.clear();
		activity.districtAdapter.notifyDataSetChanged();
		activity.loadAreas();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
