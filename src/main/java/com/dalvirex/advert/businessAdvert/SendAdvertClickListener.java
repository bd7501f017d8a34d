/*
 * Click listener that keeps a reference to SendAdvertActivity for its click handler.
 */
package com.dalvirex.advert.businessAdvert;

import android.view.View;

class SendAdvertClickListener implements View.OnClickListener {

	final SendAdvertActivity activity;
	SendAdvertClickListener( SendAdvertActivity activity )
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}

}
