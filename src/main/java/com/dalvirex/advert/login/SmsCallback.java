/*
 * Handles the reply to RegestActivity's RegSMS or SeekSMS request. It shows the server message in
 * both cases and starts the get-code countdown only when error is "ok". Replies that cannot be
 * parsed are logged and start nothing.
 */
package com.dalvirex.advert.login;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BaseBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SmsCallback extends HttpRequestCallback<String> {
	final RegestActivity activity;

	SmsCallback(RegestActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			BaseBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, BaseBean.class);

			if ("ok".equals(result.getError())) {
				ToastUtil.show(activity, result.getMessage());
				// The countdown starts only after the server confirms the send, so a rejected
				// number leaves the button usable.
				activity.startCountdown();
			} else {
				ToastUtil.show(activity, result.getMessage());
			}

		} catch (Exception ex) {
			LogUtil.error(ex);
		}

	}

}
