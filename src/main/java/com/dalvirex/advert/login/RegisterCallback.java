/*
 * Handles the reply to submit's RegSave or SeekSave request. If error is "ok" and the first
 * LoginBean is not null, it saves the user id, mobile number and full name to preferences and
 * calls startAndFinish with a MainActivity intent. If the reply has no such result it shows the
 * app error string, and any other error shows the server message. Parse and runtime exceptions are
 * logged.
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
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class RegisterCallback extends HttpRequestCallback<String> {
	final RegestSetPassWordActivity activity;

	RegisterCallback(RegestSetPassWordActivity activity, Context context) {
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
			LoginResultBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, LoginResultBean.class);

			if ("ok".equals(result.getError())) {
				// 注册.登录成功
				List<LoginBean> list = result.getResult();
				// Covers a missing list, an empty list, and a null first entry.
				if (list != null && !list.isEmpty() && list.get(0) != null) {
					LoginBean loginInfo = list.get(0);
					// 存储到缓存里

					PrefsHelper.putString(activity, "UserId", loginInfo.getUserId());
					PrefsHelper.putString(activity, "Mobile", loginInfo.getMobile());
					PrefsHelper.putString(activity, "FullName", loginInfo.getFullName());

					Intent intent = new Intent(activity, MainActivity.class);
					activity.startAndFinish(intent);// 设置完密码,跳到MainActivity

				} else {
					ToastUtil.show(
							activity,
							activity.getResources()
									.getString(R.string.app_error));
				}

			} else {
				ToastUtil.show(activity, result.getMessage());
			}

		} catch (Exception ex) {
			// A body that cannot be parsed, or a null result bean, is logged and the user stays on
			// this screen.
			LogUtil.error(ex);
		}

	}

}
