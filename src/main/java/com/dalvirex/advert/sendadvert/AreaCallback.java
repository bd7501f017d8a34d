/*
 * Appends a GetProvince, GetCity or GetCountry reply to the matching list in RegestShopActivity
 * and refreshes that spinner. It copies level, province and city when it is built, so it has to be
 * built at send time, right after a selection listener has changed those fields.
 */
package com.dalvirex.advert.sendadvert;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.AreaResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Fills the area list that matches activity.level when the response arrives, unless the level or
 * picks have changed since the request was sent.
 */
class AreaCallback extends HttpRequestCallback<String> {

	final RegestShopActivity activity;
	/**
	 * Snapshot of the request's level and picks, compared with the live fields when the reply
	 * arrives.
	 */
	final int level;
	final String province;
	final String city;

	AreaCallback(RegestShopActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.level = activity.level;
		this.province = activity.province;
		this.city = activity.city;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			AreaResultBean resultBean = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, AreaResultBean.class);
			if ("ok".equals(resultBean.getError())) {
				// A reply to picks made before the current ones is dropped.
				if (level != activity.level || !province.equals(activity.province)
						|| !city.equals(activity.city)) {
					// Example: a province list that arrives after a province has been picked finds
					// level 0 against the live level 1 and is dropped.
					return;
				}
				// Rows are appended, not swapped in. The selection listeners clear the lower lists
				// before each new request, and initSpinners clears all three.
				switch (activity.level) {
				case 0:
					activity.provinces.addAll(resultBean.getResult());
					activity.provinceAdapter.notifyDataSetChanged();
					break;
				case 1:
					activity.cities.addAll(resultBean.getResult());
					activity.cityAdapter.notifyDataSetChanged();
					break;
				case 2:
					activity.districts.addAll(resultBean.getResult());
					activity.districtAdapter.notifyDataSetChanged();
					break;
				}
			} else {
				// A non-ok reply shows the server message and changes no list.
				ToastUtil.show(activity, resultBean.getMessage());
			}
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}
}
