/*
 * Handles the reply to RegestActivity's RegSendCode request. The mobile field is locked when the
 * request starts and unlocked on failure, or through finally after a success reply, so the number
 * cannot change while it is being checked. If error is "ok", it opens RegestSetPassWordActivity
 * with the typed number as userphone and the activity's mode as isReset.
 */
package com.dalvirex.advert.login;

import android.content.Context;
import android.content.Intent;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BaseBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SendCodeCallback extends HttpRequestCallback<String> {
	final RegestActivity activity;

	SendCodeCallback(RegestActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.mobileInput.setClickable(true);
		activity.mobileInput.setFocusable(true);

	}

	@Override
	public void onStart() {
		super.onStart();

		// Locking the field keeps the number that was sent the same as the one passed on in
		// onSuccess.
		activity.mobileInput.setClickable(false);
		activity.mobileInput.setFocusable(false);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			BaseBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, BaseBean.class);

			if ("ok".equals(result.getError())) {
				// 验证成功,跳到RegestSetPassWordActivity
				Intent intent = new Intent(activity,
						RegestSetPassWordActivity.class);
				intent.putExtra("userphone", activity.mobileInput.getText().toString());
				// mode "1" makes the next screen a password reset; "" keeps it a registration.
				intent.putExtra("isReset", activity.mode);
				activity.startWithFlags(intent);

			} else {
				ToastUtil.show(activity, result.getMessage());
			}

		} catch (Exception ex) {
			LogUtil.error(ex);
		} finally{
			// This runs after parse errors as well, so a bad reply does not leave the field
			// locked.
			activity.mobileInput.setClickable(true);
			activity.mobileInput.setFocusable(true);
			
		}

	}

}
