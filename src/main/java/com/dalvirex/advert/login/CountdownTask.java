/*
 * A timer task that only posts a what == 1 message to RegestActivity's handler, so the button
 * updates happen on the handler's thread.
 */
package com.dalvirex.advert.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final RegestActivity activity;

	CountdownTask(RegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = activity.handler.obtainMessage();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
