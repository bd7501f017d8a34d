/*
 * Shows the user's goods as a paged, pull-to-refresh list with two goods per row. onCreate sets up
 * the header from the stored UserType. For "0" it shows a check button that opens
 * GoodsCheckActivity and a count label that addRows later rewrites. For any other value the button
 * is hidden. onRefresh resets pageNo to 1, onLoadMore increments it, and MyGoodsCallback clears or
 * appends rows and steps pageNo back on failure.
 */
package com.dalvirex.advert.mycenter.mygoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.goodscheck.GoodsCheckActivity;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.dalvirex.advert.bean.MyGoodsResultBean.MyGoodsBean;
import com.dalvirex.advert.xlistview.XListView;
import com.dalvirex.advert.xlistview.XListViewListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGoodsListActivity extends BaseActivity implements
		View.OnClickListener, XListViewListener {
	@ViewInject(R.id.collect_goods_listView)
	XListView listView;
	@ViewInject(R.id.go_check_button)
	private TextView checkButton;
	@ViewInject(R.id.vip_count)
	private TextView countText;

	MyGoodsAdapter adapter;// adapter
	/**
	 * A 1-based page index. The callback clears rows when it is 1 and appends for any higher
	 * value.
	 */
	int pageNo = 1;

	/**
	 * Each entry is a two-slot array given to the adapter by setRows. Slot 1 stays null for an
	 * unpaired last good.
	 */
	List<MyGoodsBean[]> rows = new ArrayList<MyGoodsBean[]>();

	// groups the goods two per list row
	void addRows(List<MyGoodsBean> beans) {
		if (beans != null) {
			for (int i = 0; i < beans.size(); i++) {
				// Only even indices start a row, and the item after each one becomes its partner.
				// For example, 5 beans give rows [0,1], [2,3] and [4,null].
				if (i % 2 == 0) {
					MyGoodsBean bean = beans.get(i);
					// For UserType "0" the count label is rewritten from each row's left bean.
					// After the loop it shows the exchange number of the last even-indexed bean in
					// this page.
					if ("0".equals(PrefsHelper.getString(this, "UserType"))) {
						countText.setText("已验证" + bean.getExchangeNum() + "份");
					}
					MyGoodsBean[] myGoods = new MyGoodsBean[2];
					// Only the picture URL and name are carried into the row, in a new bean, since
					// the adapter reads only those two.
					myGoods[0] = new MyGoodsBean(bean.getPictureUrl(),
							bean.getName());
					if (i + 1 < beans.size()) {
						MyGoodsBean myGoodsBean = beans.get(i + 1);
						// A null partner leaves slot 1 null, which the adapter turns into a hidden
						// right cell.
						if (myGoodsBean != null) {
							myGoods[1] = new MyGoodsBean(
									myGoodsBean.getPictureUrl(),
									myGoodsBean.getName());
						}
					}
					rows.add(myGoods);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void init() {
		// The adapter is created and bound before the request goes out, so the callback can use
		// it.
		initAdapter();
		loadData();
	}

	private void initAdapter() {
		adapter = new MyGoodsAdapter(this);
		adapter.setRows(rows);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setRefreshTime(AppContext.getCurrentTime());
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
	}

	private void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Command", "MyGoods");
		params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
		params.put("PageNo", pageNo);
		params.put("PageSize", UrlBuilder.PAGE_SIZE);
		HttpUtils httpUtils = new HttpUtils();
		// A 2 * 1000 ms timeout. Each request gets its own MyGoodsCallback bound to this activity.
		httpUtils.configTimeout(2 * 1000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(params),
				new MyGoodsCallback(this, this));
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_check_button:
			// This listener is attached only to the check button, and only when UserType is "0".
			startWithFlags(new Intent(this, GoodsCheckActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_goods);
		showEmpty("我的商品");
		// UserType "0" shows the check button and a starting count of "0" that the first response
		// replaces. Every other value hides the button but keeps its space, and shows a fixed
		// label.
		if ("0".equals(PrefsHelper.getString(this, "UserType"))) {
			checkButton.setVisibility(View.VISIBLE);
			checkButton.setOnClickListener(this);
			countText.setText("0");
		} else {
			checkButton.setVisibility(View.INVISIBLE);
			countText.setText("(会员)");
		}
		// Runs after the header is set, so responses can overwrite the count label that was set
		// here.
		init();
	}

}
