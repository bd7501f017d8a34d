/*
 * Timer task that posts a message with what = 2 to the activity's handler, so the handler's thread
 * does the work instead of the timer thread.
 */
package com.dalvirex.advert.businessAdvert;

import android.os.Message;

import java.util.TimerTask;

class SendAdvertSecondTimerTask extends TimerTask {

	final SendAdvertActivity activity;
	
	SendAdvertSecondTimerTask( SendAdvertActivity activity )
	{
		this.activity = activity;
	}
	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 2 ;
		activity.handler.sendMessage(msg);
	}

}
