package com.dalvirex.advert.xlistview;

/**
 * What an XListView asks of its screen: a pull down refreshes, the footer loads the next page.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
