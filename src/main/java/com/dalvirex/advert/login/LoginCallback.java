/*
 * Parses the login reply into LoginResultBean with the app's Gson. If error is "ok" and the first
 * result is not null, it saves the credentials that were sent, the user id, mobile number, full
 * name and a user-type flag to preferences, then calls startAndFinish with a MainActivity intent.
 * Otherwise it shows the app error string or the server message.
 */
package com.dalvirex.advert.login;

import android.content.Context;
import android.content.Intent;

import com.dalvirex.advert.MainActivity;
import com.dalvirex.advert.R;
import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.LoginResultBean;
import com.dalvirex.advert.bean.LoginResultBean.LoginBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class LoginCallback extends HttpRequestCallback<String> {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity, Context context) {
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

		// Nothing here catches a body that Gson cannot parse, so the exception leaves onSuccess.
		final LoginResultBean bean = AppContext.getInstance().getGson()
				.fromJson(responseInfo.result, LoginResultBean.class);
		if ("ok".equals(bean.getError())) {
			// 登录成功
			List<LoginBean> list = bean.getResult();
			if (list != null && !list.isEmpty() && list.get(0) != null) {
				LoginBean loginInfo = list.get(0);
				// 存储到缓存里
				PrefsHelper.putString(activity, "username", activity.mobile);
				PrefsHelper.putString(activity, "password", activity.password);
				PrefsHelper.putString(activity, "UserId", loginInfo.getUserId());
				PrefsHelper.putString(activity, "Mobile", loginInfo.getMobile());
				PrefsHelper.putString(activity, "FullName", loginInfo.getFullName());
				// UserType "0" marks a 商家 account; any other type, including null, stores "1".
				if ("商家".equals(loginInfo.getUserType())) {
					PrefsHelper.putString(activity, "UserType", "0");

				} else {
					PrefsHelper.putString(activity, "UserType", "1");

				}

				Intent intent = new Intent(activity, MainActivity.class);
				activity.startAndFinish(intent);

			} else {
				ToastUtil.show(activity,
						activity.getResources().getString(R.string.app_error));

			}

		} else {
			ToastUtil.show(activity, bean.getMessage());
		}
	}

}
