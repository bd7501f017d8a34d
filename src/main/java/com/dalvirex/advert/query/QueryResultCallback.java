/*
 * Handles a Convenience query reply by writing straight into QueryListActivity's results list,
 * pageNo and listView. A page-1 reply clears the list before the page's rows are added, while
 * later pages append. A non-ok reply shows the server message instead. A failed request stops both
 * pull indicators and steps pageNo back so that the same page is asked for again.
 */
package com.dalvirex.advert.query;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.QueryResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class QueryResultCallback extends HttpRequestCallback<String> {


    final QueryListActivity activity;

    QueryResultCallback(QueryListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        super.onFailure(exception, message);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // pageNo never drops below 1; a failed page-1 load leaves it at 1.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
        try {

            // Clearing happens before parsing, so a page-1 reply that fails to parse or is not ok
            // still leaves the list empty.
            if (activity.pageNo == 1) {
                activity.results.clear();
            }

            QueryResultBean resultBean = AppContext.getInstance().getGson().fromJson(responseInfo.result, QueryResultBean.class);
            // The page's rows are added to the activity's list, which the adapter shows.
            if ("ok".equals(resultBean.getError())) {

                // 更新列表
                activity.results.addAll(resultBean.getResult());
                activity.resultAdapter.notifyDataSetChanged();

            } else {
                // Non-ok reply: only the server message is shown and no rows are added.
                ToastUtil.show(activity, resultBean.getMessage());
            }

        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            // Done in finally so the list is redrawn and the indicators stop when parsing throws.
            activity.resultAdapter.notifyDataSetChanged();
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }
}
