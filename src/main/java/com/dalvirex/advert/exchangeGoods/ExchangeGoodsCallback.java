/*
 * Handles one page of the goods-list request for ExchangeGoodsListActivity, sharing its pageNo,
 * goodsRows, adapter and listView. Page 1 clears the rows before parsing, so a refresh replaces
 * the list, while later pages are appended through buildRows. A failed request rolls back the page
 * counter that onLoadMore advanced, and both the failure and success paths stop the pull
 * indicators.
 */
package com.dalvirex.advert.exchangeGoods;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.ExchangeGoodsResultBean;
import com.dalvirex.advert.bean.ExchangeGoodsResultBean.ExchangeGoodsBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class ExchangeGoodsCallback extends HttpRequestCallback<String> {

	final ExchangeGoodsListActivity activity;
	ExchangeGoodsCallback( ExchangeGoodsListActivity activity , Context context )
	{
		super( context );
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Example: load-more raised pageNo from 2 to 3 and the request failed; pageNo goes back to
		// 2, so the next load-more asks for page 3 again. Page 1 is never lowered to 0.
		if( activity.pageNo > 1 )
		{
			activity.pageNo-- ;
		}
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try
		{
			// The rows are cleared before parsing, so a failed parse or a non-"ok" answer on page
			// 1 leaves the list empty.
			if( activity.pageNo == 1 )
			{
				activity.goodsRows.clear();
			}
			ExchangeGoodsResultBean resultBean = AppContext.getInstance().getGson().fromJson(responseInfo.result, ExchangeGoodsResultBean.class );
			if( "ok".equals( resultBean.getError() ) )
			{
				List<ExchangeGoodsBean> beans = resultBean.getResult() ;
				// buildRows appends to goodsRows, which is the list the adapter holds.
				activity.buildRows(beans);
			}else
			{
				ToastUtil.show( activity, resultBean.getMessage() ) ;
			}
		}catch( Exception e){
			LogUtil.error( e ) ;
		}finally
		{
			// Runs even when parsing throws, so the rows shown match goodsRows and the indicators
			// never stay on.
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

}
