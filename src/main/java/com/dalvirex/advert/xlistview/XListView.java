/*
 * Drives the text of the header and footer rows from touch gestures and two busy flags. A pull
 * past the threshold that starts at the list's top sets refreshing and calls onRefresh. A footer
 * tap sets loadingMore and calls onLoadMore. Each flag blocks repeats until the screen calls
 * stopRefresh or stopLoadMore. showIdle rebuilds both rows' text from the enable flags and
 * refreshTime after each state change.
 */
package com.dalvirex.advert.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header that refreshes when the list is pulled down from its top, and a footer
 * that loads the next page when tapped. The screen answers through its XListViewListener and calls
 * stopRefresh / stopLoadMore when the reply has come.
 */
public class XListView extends ListView {

	/** How far, in dp, the list must be pulled down before letting go refreshes it. */
	private static final int PULL_DISTANCE_DP = 60;

	private final TextView headerView;
	private final TextView footerView;
	private XListViewListener listener;
	private boolean refreshEnabled;
	private boolean loadMoreEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	private String refreshTime = "";
	/**
	 * The y where the current touch started at the list's top, or -1 when it started elsewhere. A
	 * value of -1 turns off the pull checks for the rest of that gesture.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = newRow(context);
		footerView = newRow(context);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap does nothing while a load runs, while load-more is off, or before a
				// listener is set.
				if (loadMoreEnabled && !loadingMore && listener != null) {
					loadingMore = true;
					footerView.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		// Both rows are added as not selectable, so the footer's taps reach only its own click
		// listener.
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		showIdle();
	}

	private static TextView newRow(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 24, 0, 24);
		return row;
	}

	private void showIdle() {
		headerView.setText(refreshEnabled ? "下拉刷新  最后更新：" + refreshTime : "");
		footerView.setText(loadMoreEnabled ? "加载更多" : "");
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		// While a refresh runs, the header keeps its in-progress text; the new time appears once
		// stopRefresh calls showIdle.
		if (!refreshing) {
			showIdle();
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		showIdle();
	}

	public void setPullLoadEnable(boolean enable) {
		loadMoreEnabled = enable;
		showIdle();
	}

	public void stopRefresh() {
		refreshing = false;
		showIdle();
	}

	public void stopLoadMore() {
		loadingMore = false;
		showIdle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull can only refresh if the touch starts while the first row, the header, is
			// visible.
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && refreshEnabled && !refreshing && pulledFarEnough(event)) {
				headerView.setText("松开刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && refreshEnabled && !refreshing && pulledFarEnough(event) && listener != null) {
				refreshing = true;
				headerView.setText("正在刷新...");
				listener.onRefresh();
			} else if (!refreshing) {
				showIdle();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean pulledFarEnough(MotionEvent event) {
		// On a screen with density 2, the finger must move more than 120 px down from downY;
		// exactly 120 does not count.
		return event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
	}
}
