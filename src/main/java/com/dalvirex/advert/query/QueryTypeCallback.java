/*
 * Turns the InfoType reply into QueryListActivity's type radio buttons, and the activity then
 * clicks the first one to start loading results. Parse errors are only logged and leave no
 * buttons. A failed request gets only the base class's handling, so no results load.
 */
package com.dalvirex.advert.query;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.QueryTypeResult;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class QueryTypeCallback extends HttpRequestCallback<String> {

    final QueryListActivity activity;

    QueryTypeCallback(QueryListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        super.onFailure(exception, message);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
        try {
            QueryTypeResult typeResult = AppContext.getInstance().getGson().fromJson(responseInfo.result, QueryTypeResult.class);
            // The error field is not checked; whatever list the reply carries is handed on, and an
            // exception thrown while building the buttons ends in the log.
            activity.addTypeButtons(typeResult.getResult());
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

}
