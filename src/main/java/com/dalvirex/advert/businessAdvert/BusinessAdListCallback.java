/*
 * Handles replies to the paged ad-list request. It writes into BusinessAdvertActivity's adList,
 * the same list the adapter shows, and stops the list view's refresh and load-more indicators.
 * Page 1 replaces the list and later pages are appended.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BusinessADResultBean;
import com.dalvirex.advert.bean.BusinessADResultBean.Businessbean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class BusinessAdListCallback extends HttpRequestCallback<String> {

	final BusinessAdvertActivity activity;

	BusinessAdListCallback(BusinessAdvertActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Rolls back the increment made in onLoadMore, so the next load-more asks for the same
		// page again. pageNo never drops below 1 here.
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
			// The list is emptied before parsing, so on page 1 an error reply or bad JSON leaves
			// it empty.
			if (activity.pageNo == 1) {
				activity.adList.clear();
			}
			BusinessADResultBean resultBean = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, BusinessADResultBean.class);
			if ("ok".equals(resultBean.getError())) {
				List<Businessbean> result = resultBean.getResult();

				for (int i = 0; i < result.size(); i++) {
					String pictureUrl = result.get(i).getPictureUrl();

					if (pictureUrl != null && !"".equals(pictureUrl)) {
						// Only the first entry of a comma-separated picture list is kept for the
						// row, e.g. "a.jpg,b.jpg" becomes "a.jpg".
						String[] pictures = pictureUrl.split(",");
						result.get(i).setPictureUrl(pictures[0]);
					}

				}
				activity.adList.addAll(result);
				activity.adapter.notifyDataSetChanged();
				if (result != null && result.size() > 0) {
					// The points line joins getTodayClick and getNeedClick of the first ad on this
					// page with a slash.
					activity.pointsText.setText(result.get(0).getTodayClick() + "/" + result.get(0).getNeedClick()
							+ "(已获积分/需获积分)");
				}
			} else {
				ToastUtil.show(activity, resultBean.getMessage());
			}
		} catch (Exception e) {
			LogUtil.error(e);
		} finally {
			// Runs after every success, including error replies and parse exceptions, so the list
			// shows what adList holds and both loading indicators stop.
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}
}
