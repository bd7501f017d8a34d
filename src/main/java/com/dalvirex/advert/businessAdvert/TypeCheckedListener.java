/*
 * Reacts to a category button being checked. It scrolls the category strip to that button, stores
 * its class id on BusinessAdvertActivity and reloads the ad list from page 1.
 */
package com.dalvirex.advert.businessAdvert;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvirex.advert.bean.AdvertTypeResultBean.AdvertTypeBean;

class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final BusinessAdvertActivity activity;

	TypeCheckedListener(BusinessAdvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

		// Puts the button 20 px from the strip's left edge, e.g. a button at left 150 scrolls the
		// strip to 130.
		int scrollViewPosition = Math.abs(radioButton.getLeft()) - 20;
		int vertical = radioButton.getBottom();
		activity.categoryScroll.scrollTo(scrollViewPosition, vertical);
		AdvertTypeBean bean = (AdvertTypeBean) radioButton.getTag();
		activity.classId = bean.getClassId();
		activity.pageNo = 1;
		activity.loadAdList();
	}
}
