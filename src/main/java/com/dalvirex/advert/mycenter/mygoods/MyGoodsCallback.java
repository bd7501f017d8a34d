/*
 * Handles one page of the user's goods for MyGoodsListActivity. On page 1 it clears the paired
 * rows, then passes the parsed goods to addRows, which groups them two per row. On failure it
 * undoes the page increment. The list always redraws and both indicators stop, whatever the
 * outcome.
 */
package com.dalvirex.advert.mycenter.mygoods;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.MyGoodsResultBean;
import com.dalvirex.advert.bean.MyGoodsResultBean.MyGoodsBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class MyGoodsCallback extends HttpRequestCallback<String> {

	final MyGoodsListActivity activity;

	MyGoodsCallback(MyGoodsListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Undoes the increment from onLoadMore so a retry requests the same page; page 1 is never
		// reduced.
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
			if (activity.pageNo == 1) {
				// Clearing happens before parsing, so a refresh whose reply fails to parse leaves
				// no rows.
				activity.rows.clear();
			}
			MyGoodsResultBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, MyGoodsResultBean.class);
			if ("ok".equals(result.getError())) {
				List<MyGoodsBean> rows = result.getResult();
				// Pairing happens inside addRows, which also notifies the adapter; a null result
				// list adds nothing.
				activity.addRows(rows);
			} else {
				ToastUtil.show(activity, result.getMessage());
			}
		} catch (Exception err) {
			LogUtil.error(err);
		} finally {
			// Runs on every path, including exceptions, so the view matches rows and no indicator
			// keeps spinning.
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

}
