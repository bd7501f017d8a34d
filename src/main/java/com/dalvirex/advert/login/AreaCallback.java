/*
 * Handles the server reply to a region lookup from RegestSetPassWordActivity.loadRegions. It
 * appends the returned names to the province, city or district list for the activity's current
 * level and refreshes that list's adapter. The constructor copies the level and the selected
 * province and city when the request is made, so onSuccess can tell whether the user's picks
 * changed while the request was running.
 */
package com.dalvirex.advert.login;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.AreaResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class AreaCallback extends HttpRequestCallback<String> {
	final RegestSetPassWordActivity activity;
	final int level;
	final String province;
	final String city;

	AreaCallback(RegestSetPassWordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// These copies are taken when loadRegions creates the callback, before the request is
		// sent.
		this.level = activity.level;
		this.province = activity.selectedProvince;
		this.city = activity.selectedCity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			AreaResultBean result = AppContext.getInstance().getGson()
					.fromJson(responseInfo.result, AreaResultBean.class);

			// Any error other than "ok" only shows the server message and leaves the lists
			// unchanged.
			if ("ok".equals(result.getError())) {
				// A reply to picks made before the current ones is dropped.
				if (level != activity.level || !province.equals(activity.selectedProvince)
						|| !city.equals(activity.selectedCity)) {
					return;
				}

				// Items are appended, not replaced. The selection listeners and
				// resetRegionSpinners clear the list before loading it, so each list holds the
				// names from one reply.
				switch (activity.level) {
				case 0:// 省份
					activity.provinces.addAll(result.getResult());
					activity.provinceAdapter.notifyDataSetChanged();
					break;
				case 1:// 城市
					activity.cities.addAll(result.getResult());
					activity.cityAdapter.notifyDataSetChanged();
					break;
				case 2:// 地区
					activity.districts.addAll(result.getResult());
					activity.districtAdapter.notifyDataSetChanged();
					break;
				}

			} else {
				ToastUtil.show(activity, result.getMessage());
			}

		} catch (Exception ex) {
			// A reply that cannot be parsed or holds no result list ends up here, is logged, and
			// is otherwise ignored.
			LogUtil.error(ex);
		}

	}

}
