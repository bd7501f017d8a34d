package com.dalvirex.advert.query;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BaseBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Handles the ApplyEnter response of the information form. On "ok" it shows the message and
 * returns to main; otherwise it shows the message and stays. Parse errors are only logged.
 */
class ApplyCallback extends HttpRequestCallback<String> {

    final RegistComActivity activity;

    ApplyCallback(RegistComActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
        try {
            BaseBean resultBean = AppContext.getInstance().getGson().fromJson(responseInfo.result, BaseBean.class);
            ToastUtil.show(activity, resultBean.getMessage());
            if ("ok".equals(resultBean.getError())) {
                activity.goToMain(activity);
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }
}
