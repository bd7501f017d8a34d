package com.dalvirex.advert.sendadvert;

import android.content.Context;

import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BusinessADResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Handles the ApplyEnter response of the shop and information forms. On "ok" it shows the message
 * and returns to main; otherwise it shows the message and stays. Parse errors are only logged.
 */
public class ShopRegisterCallback extends HttpRequestCallback<String> {
	final BaseActivity activity;

	public ShopRegisterCallback(BaseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			BusinessADResultBean resultBean = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, BusinessADResultBean.class);
			if ("ok".equals(resultBean.getError())) {
				ToastUtil.show(activity, resultBean.getMessage());
				activity.goToMain(activity);
			} else {
				ToastUtil.show(activity, resultBean.getMessage());
			}
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}
}
