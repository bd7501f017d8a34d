/*
 * Opens the image page screen for the tapped ad and passes its id as the "AdId" extra.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvirex.advert.bean.BusinessADResultBean.Businessbean;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final BusinessAdvertActivity activity;

	ItemClickListener(BusinessAdvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bean comes from the row tag set in BusinessAdapter.getView, not from position.
		Businessbean business = (Businessbean) view.getTag();
		Intent intent = new Intent(activity, SendAdvertImagePageActivity.class);
		intent.putExtra("AdId", business.getId());
		activity.startWithFlags(intent);
	}
}
