/*
 * Handles a city pick in the region popup. It records the city, moves the lookup level to 2,
 * clears the earlier district choice and list, and asks the activity to fetch districts.
 */
package com.dalvirex.advert.login;

import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final RegestSetPassWordActivity activity;

	CitySelectedListener(RegestSetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedCity = (String) parent.getItemAtPosition(position);
		// The level must be set before loadRegions runs, because loadRegions uses it to choose
		// GetCountry.
		activity.level = 2;
		activity.selectedDistrict = "";
		activity.districts.clear();
		activity.districtAdapter.notifyDataSetChanged();
		activity.loadRegions();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
