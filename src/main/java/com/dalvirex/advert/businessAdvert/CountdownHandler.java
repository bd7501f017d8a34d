/*
 * Runs SendAdvertActivity's timed UI updates. Message 1 advances the slideshow and wraps to page 0
 * after the last page (with 3 images: 0, 1, 2, 0). Message 2 ticks the confirm button's countdown.
 */
package com.dalvirex.advert.businessAdvert;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final SendAdvertActivity activity;

	CountdownHandler(SendAdvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.currentPage++;
			if (activity.currentPage == activity.imageUrls.length) {
				activity.currentPage = 0;
			}
			activity.viewPager.setCurrentItem(activity.currentPage);
		}

		if (msg.what == 2) {
			if (activity.countdownSeconds <= 0) {
				activity.confirmButton.setText("确定");
				activity.confirmButton.setClickable(true);
				activity.confirmButton.setFocusable(true);

				activity.countdownTimer.cancel();
				// Starting from 7, seven ticks show 6 down to 0 and the eighth re-enables the
				// button. The reset readies the next countdown.
				activity.countdownSeconds = 7;
			} else {
				activity.countdownSeconds -= 1;
				activity.confirmButton.setText("(" + activity.countdownSeconds + ")秒后确定");
				activity.confirmButton.setClickable(false);
				activity.confirmButton.setFocusable(false);
			}
		}
	}
}
