/*
 * Handles the reply to the Validation request. It parses it as BaseBean and shows the message in
 * the activity's dialog, whatever the error field says. Network failures are left to the base
 * class, so they show no dialog here.
 */
package com.dalvirex.advert.goodscheck;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BaseBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ValidationCallback extends HttpRequestCallback<String> {

    final GoodsCheckActivity activity;

    ValidationCallback(GoodsCheckActivity activity,Context context) {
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
            BaseBean bean = AppContext.getInstance().getGson().fromJson(responseInfo.result, BaseBean.class);
            // Success and rejection messages are shown the same way; a parse exception is only
            // logged and no dialog appears.
            activity.showMessage(bean.getMessage());
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }
}
