/*
 * Lists business ads page by page, filtered by category and by the province, city and district
 * stored in preferences. Categories come from one request handled by AdTypeCallback, which fills
 * categoryGroup. Checking a category runs TypeCheckedListener, which sets classId, resets pageNo
 * to 1 and calls loadAdList. BusinessAdListCallback writes each page into adList and rolls pageNo
 * back on failure. Pull-to-refresh resets pageNo, load-more increments it before reloading, and a
 * row tap opens the ad's image pages.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.bean.AdvertTypeResultBean;
import com.dalvirex.advert.bean.AdvertTypeResultBean.AdvertTypeBean;
import com.dalvirex.advert.bean.BusinessADResultBean.Businessbean;
import com.dalvirex.advert.businessAdvert.selectType.SelectBusinessTypeActivity;
import com.dalvirex.advert.sendadvert.RegestShopActivity;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.dalvirex.advert.xlistview.XListView;
import com.dalvirex.advert.xlistview.XListViewListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessAdvertActivity extends BaseActivity implements View.OnClickListener, XListViewListener {

	@ViewInject(R.id.register_text)
	private TextView registerText;

	/**
	 * Fields without private are shared state, read and written by AdTypeCallback,
	 * BusinessAdListCallback and TypeCheckedListener.
	 */
	@ViewInject(R.id.points_text)
	TextView pointsText;

	@ViewInject(R.id.category_scroll)
	HorizontalScrollView categoryScroll;
	@ViewInject(R.id.category_group)
	RadioGroup categoryGroup;

	@ViewInject(R.id.listView)
	XListView listView;

	@ViewInject(R.id.business_type_icon)
	private ImageView typeIcon;

	BusinessAdapter adapter;

	/**
	 * Null until the category reply is parsed; the type icon passes it to the category picker.
	 */
	AdvertTypeResultBean typeResult;

	Context context;

	/**
	 * Category entries, with the synthetic "0" entry at index 0, filled by AdTypeCallback.
	 */
	List<AdvertTypeBean> typeList = new ArrayList<AdvertTypeBean>();

	/**
	 * 1-based page to request next. It is changed by refresh, load-more, a category change and the
	 * failure rollback.
	 */
	int pageNo = 1;

	/**
	 * Sent as ClassId; null until a category button is checked.
	 */
	String classId;
	/**
	 * The adapter is given this same list, so the callbacks change it in place and then notify the
	 * adapter.
	 */
	List<Businessbean> adList = new ArrayList<Businessbean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_business_ad);
		showEmpty("点击图片进入获取积分");
		context = BusinessAdvertActivity.this;

		initData();
		typeIcon.setOnClickListener(this);
		registerText.setOnClickListener(this);

		categoryGroup.setOnCheckedChangeListener(new TypeCheckedListener(this));

		loadAdList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from another screen, the list starts again from page 1, as a refresh does.
		pageNo = 1;
		loadAdList();
	}

	/**
	 * Maps a list index to a button index. The "0" entry uses its own index, and any other
	 * matching entry uses one less.
	 */
	private void selectCategory(String classId) {

		for (int i = 0; i < typeList.size(); i++) {
			AdvertTypeBean typeBean = typeList.get(i);
			if (typeBean.getClassId().equals(classId)) {
				if ("0".equals(typeBean.getClassId())) {
					((RadioButton) categoryGroup.getChildAt(i)).setChecked(true);
				} else {
					((RadioButton) categoryGroup.getChildAt(i - 1)).setChecked(true);
				}
				break;
			}
		}
	}

	/**
	 * Location parts are sent only when non-empty, with the district sent under "Country". Each
	 * page holds four ads, and the timeout is 2000 ms.
	 */
	final void loadAdList() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Command", "ADList");
		map.put("Mobile", PrefsHelper.getString(this, "Mobile"));

		String province = PrefsHelper.getString(this, "Province");
		String city = PrefsHelper.getString(this, "City");
		String district = PrefsHelper.getString(this, "District");
		if (!"".equals(province)) {
			map.put("Province", province);
		}
		if (!"".equals(city)) {
			map.put("City", city);

		}
		if (!"".equals(district)) {
			map.put("Country", district);
		}

		map.put("PageNo", pageNo);
		map.put("PageSize", 4);
		map.put("ClassId", classId);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(map), new BusinessAdListCallback(this, this));
	}

	private void initData() {
		// This only starts the category request; its reply arrives after setupListView has already
		// run.
		loadAdTypes();
		setupListView();
	}

	private void setupListView() {
		adapter = new BusinessAdapter(this);
		adapter.setAdList(adList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setRefreshTime(AppContext.getCurrentTime());
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	private void loadAdTypes() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Command", "ADClass");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(map), new AdTypeCallback(this, this));
	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(AppContext.getCurrentTime());
		pageNo = 1;
		loadAdList();
	}

	@Override
	public void onLoadMore() {
		// BusinessAdListCallback.onFailure undoes this increment if the request fails.
		pageNo++;
		loadAdList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Request 1 is the category picker, which returns an AdvertTypeBean under "key".
			if (data != null && data.getSerializableExtra("key") != null) {
				AdvertTypeBean bean = (AdvertTypeBean) data.getSerializableExtra("key");
				String classId = bean.getClassId();
				selectCategory(classId);
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_text:

			startWithFlags(new Intent(BusinessAdvertActivity.this, RegestShopActivity.class));

			break;
		case R.id.business_type_icon:
			Intent intent = new Intent(BusinessAdvertActivity.this, SelectBusinessTypeActivity.class);
			intent.putExtra("typelist", typeResult);
			// The chosen category comes back to onActivityResult under request code 1.
			startActivityForResult(intent, 1);
			break;

		}

	}

}
