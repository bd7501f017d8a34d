/*
 * Drives the retry countdown on RegestActivity's get-code button. Each what == 1 message posted by
 * CountdownTask either lowers countdownSeconds and shows the seconds left, or, at zero, re-enables
 * the button, cancels the timer and resets the count to 10.
 */
package com.dalvirex.advert.login;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final RegestActivity activity;

	CountdownHandler(RegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// Starting from 10, the first ten ticks show 9 down to 0, and the eleventh tick
			// restores the button.
			if (activity.countdownSeconds > 0) {
				activity.countdownSeconds--;
				activity.getCodeButton.setText("("
						+ activity.countdownSeconds + ")秒后重试");
				activity.getCodeButton.setClickable(false);
				activity.getCodeButton.setFocusable(false);
			} else {
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setClickable(true);
				activity.getCodeButton.setFocusable(true);
				activity.countdownTimer.cancel();
				activity.countdownSeconds = 10;
			}
		}
	}
}
