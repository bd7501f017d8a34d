/*
 * Shows the user's cards as a paged, pull-to-refresh list. onCreate sets the layout and title,
 * binds the adapter to the activity-owned cards list, then requests page 1. onRefresh resets
 * pageNo to 1 and onLoadMore increments it before each request. MyCardCallback fills cards and
 * adjusts pageNo, which is why these fields are package-private.
 */
package com.dalvirex.advert.mycard;

import android.os.Bundle;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.dalvirex.advert.bean.MyCardResultBean.MyCardBean;
import com.dalvirex.advert.xlistview.XListView;
import com.dalvirex.advert.xlistview.XListViewListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCardListActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.collect_goods_listView)
	XListView listView;
	MyCardAdapter adapter;
	/**
	 * A 1-based page number sent with each request. The callback treats 1 as replace and any
	 * higher value as append.
	 */
	int pageNo = 1;

	/**
	 * The adapter gets this same instance, so the callback's clear and addAll calls are exactly
	 * what the list shows.
	 */
	List<MyCardBean> cards = new ArrayList<MyCardBean>();

	private void initView() {
		adapter = new MyCardAdapter(this);
		adapter.setCards(cards);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setRefreshTime(AppContext.getCurrentTime());
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
	}

	/**
	 * Sends a GET built from a fixed command, the mobile number saved in preferences, the current
	 * page and the shared page size. The timeout is 2 * 1000 ms, and a new MyCardCallback receives
	 * the result.
	 */
	private void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Command", "MyVoucher");
		params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
		params.put("PageNo", pageNo);
		params.put("PageSize", UrlBuilder.PAGE_SIZE);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2 * 1000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(params),
				new MyCardCallback(this, this));
	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(AppContext.getCurrentTime());
		pageNo = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card);
		showEmpty("我的兑换券");
		// initView runs first so that the adapter and listView listener exist before any response
		// reaches the callback.
		initView();
		loadData();
	}

}
