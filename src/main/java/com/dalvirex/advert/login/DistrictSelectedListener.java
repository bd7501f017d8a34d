/*
 * Records the district picked in the region popup. Unlike the province and city listeners, it
 * starts no further lookup, because loadRegions handles no level above 2.
 */
package com.dalvirex.advert.login;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegestSetPassWordActivity activity;

	DistrictSelectedListener(RegestSetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedDistrict = (String) parent.getItemAtPosition(position);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
