/*
 * On a province pick, stores the province, moves to level 1, empties both the city and district
 * choices and lists, and requests that province's cities.
 */
package com.dalvirex.advert.sendadvert;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegestShopActivity activity;

	ProvinceSelectedListener(RegestShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.province = (String) parent.getItemAtPosition(position);
		activity.level = 1;

		// Both lower picks are reset, so a city or district from the previous province cannot be
		// submitted, because submit refuses empty picks.
		activity.city = "";
		activity.cities.clear();
		activity.cityAdapter.notifyDataSetChanged();

		activity.district = "";
		activity.districts.clear();
		activity.districtAdapter.notifyDataSetChanged();
		activity.loadAreas();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
