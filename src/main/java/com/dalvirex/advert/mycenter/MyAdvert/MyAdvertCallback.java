/*
 * Handles one page of the user's adverts for MyAdvertListActivity, writing into its adverts,
 * adapter, listView and pageNo fields. A page-1 success replaces the list and later pages append.
 * A failure undoes the page increment. The refresh and load-more indicators stop on every outcome.
 */
package com.dalvirex.advert.mycenter.MyAdvert;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.MyAdvertResultBean;
import com.dalvirex.advert.bean.MyAdvertResultBean.MyAdvertBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class MyAdvertCallback extends HttpRequestCallback<String>{

	final MyAdvertListActivity activity;
	MyAdvertCallback(MyAdvertListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Reverses the increment made in onLoadMore, so the next load-more asks for the same page
		// again. For example, a failed page 3 returns pageNo to 2. It never goes below 1.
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
			// The list is cleared before parsing, so a page-1 reply that cannot be parsed leaves
			// it empty.
			if (activity.pageNo == 1) {
				activity.adverts.clear();
			}
			MyAdvertResultBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, MyAdvertResultBean.class);
			// Any error value other than "ok" shows the server message as a toast and leaves the
			// rows untouched.
			if ("ok".equals(result.getError())) {
				List<MyAdvertBean> rows = result.getResult();
				activity.adverts.addAll(rows);
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.show(activity, result.getMessage());
			}
		} catch (Exception err) {
			LogUtil.error(err);
		} finally {
			// Runs after success, an error reply or an exception, so the list view always redraws
			// and both indicators stop.
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

}
