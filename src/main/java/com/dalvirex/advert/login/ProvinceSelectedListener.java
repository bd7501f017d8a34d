/*
 * Handles a province pick. It records the province, sets level 1, clears the city and district
 * choices and lists so names from the previous province disappear, refreshes both adapters, and
 * then loads cities.
 */
package com.dalvirex.advert.login;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final RegestSetPassWordActivity activity;

	ProvinceSelectedListener(RegestSetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedProvince = (String) parent.getItemAtPosition(position);
		// loadRegions reads level and selectedProvince, so both are set before it runs.
		// AreaCallback also compares them to drop replies that arrive late.
		activity.level = 1;
		activity.selectedCity = "";
		activity.cities.clear();
		activity.cityAdapter.notifyDataSetChanged();
		activity.selectedDistrict = "";
		activity.districts.clear();
		activity.districtAdapter.notifyDataSetChanged();
		activity.loadRegions();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
