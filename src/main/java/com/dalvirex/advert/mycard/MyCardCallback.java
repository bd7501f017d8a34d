/*
 * Handles the response for one page of cards requested by MyCardListActivity and writes directly
 * into that activity's package-private cards, adapter, listView and pageNo. On success, page 1
 * replaces the list and later pages append to it. On failure the page counter steps back. Both
 * outcomes stop the refresh and load-more indicators.
 */
package com.dalvirex.advert.mycard;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.MyCardResultBean;
import com.dalvirex.advert.bean.MyCardResultBean.MyCardBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class MyCardCallback extends HttpRequestCallback<String>{

	final MyCardListActivity activity;
	MyCardCallback(MyCardListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// onLoadMore incremented pageNo before sending. Undoing that on failure keeps pageNo in
		// step with what is shown: with pages 1–2 loaded, a failed page 3 sets it back to 2. Page
		// 1 never drops to 0.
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
			// Clearing before parsing means a page-1 response that then fails to parse still
			// leaves the list empty.
			if (activity.pageNo == 1) {
				activity.cards.clear();
			}
			MyCardResultBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, MyCardResultBean.class);
			// Only an error field equal to "ok" counts as success. Any other value shows the
			// server message as a toast and adds nothing.
			if ("ok".equals(result.getError())) {
				List<MyCardBean> rows = result.getResult();
				activity.cards.addAll(rows);
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.show(activity, result.getMessage());
			}
		} catch (Exception err) {
			LogUtil.error(err);
		} finally {
			// Runs after success, an error reply and a parse exception alike, so the view always
			// reflects the list and the indicators stop.
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

}
