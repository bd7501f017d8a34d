/*
 * Handles the reply to the ad-category request. It parses the reply into AdvertTypeResultBean and
 * stores it on BusinessAdvertActivity, then puts a synthetic entry with class id "0" first in the
 * list. It builds one RadioButton per entry in the activity's categoryGroup and clicks the first
 * button, so TypeCheckedListener loads the ads for that entry. Error replies show the server
 * message, and any parse or view exception is only logged.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.AdvertTypeResultBean;
import com.dalvirex.advert.bean.AdvertTypeResultBean.AdvertTypeBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AdTypeCallback extends HttpRequestCallback<String> {

	final BusinessAdvertActivity activity;

	AdTypeCallback(BusinessAdvertActivity activity, Context context) {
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
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(20, 0, 20, 0);
		try {
			activity.typeResult = AppContext.getInstance().getGson().fromJson(responseInfo.result, AdvertTypeResultBean.class);
			// typeResult is kept on the activity because the type icon later hands it whole to the
			// category picker screen.
			if ("ok".equals(activity.typeResult.getError())) {

				AdvertTypeBean initZero = new AdvertTypeBean();
				initZero.setClassId("0");
				initZero.setClassName("推荐");
				activity.typeList = activity.typeResult.getResult();
				activity.typeList.add(0, initZero);

				for (AdvertTypeBean bean : activity.typeList) {

					// Entries named 首页轮播 get no button, so categoryGroup can hold fewer children
					// than typeList, and the two indexes then differ.
					if (!"首页轮播".equals(bean.getClassName())) {

						RadioButton rb = new RadioButton(activity.context);
						rb.setText(bean.getClassName());
						rb.setBackgroundResource(R.drawable.type_radio_bg);
						rb.setButtonDrawable(null);
						rb.setTextSize(14f);

						rb.setButtonDrawable(activity.getResources().getDrawable(android.R.color.transparent));
						rb.setGravity(Gravity.CENTER);
						rb.setTextColor(activity.getResources().getColorStateList(R.color.type_radio_text_color));
						activity.categoryGroup.addView(rb, params);
						// The 20-pixel side margins passed to addView are replaced here, so each
						// button ends with 10 on each side.
						LinearLayout.LayoutParams rbparams = (LinearLayout.LayoutParams) rb.getLayoutParams();
						rbparams.leftMargin = 10;
						rbparams.rightMargin = 10;
						rb.setLayoutParams(rbparams);
						// TypeCheckedListener reads this bean tag to get the class id.
						rb.setTag(bean);
					}
				}
				// Child 0 is the button for the "0" entry. performClick checks it, which fires the
				// group's listener and the first list load for that category.
				RadioButton rb = (RadioButton) activity.categoryGroup.getChildAt(0);
				rb.performClick();
			} else {
				ToastUtil.show(activity, activity.typeResult.getMessage());
			}
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}
}
