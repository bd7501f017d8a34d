/*
 * Moves the image pager forward one page per click, and calls goToSendAdvert instead when the last
 * page is showing.
 */
package com.dalvirex.advert.businessAdvert;

import android.view.View;

class SendAdvertImagePageClickListener implements View.OnClickListener {

	final SendAdvertImagePageActivity activity;
	SendAdvertImagePageClickListener( SendAdvertImagePageActivity activity )
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Example: with three URLs, page 2 is the last one, so a click there leaves the pager.
		if( activity.currentPage == activity.imageUrls.length - 1)
		{
			activity.goToSendAdvert();
		}else
		{
			activity.viewPager.setCurrentItem( activity.currentPage + 1 );
		}
	}

}
