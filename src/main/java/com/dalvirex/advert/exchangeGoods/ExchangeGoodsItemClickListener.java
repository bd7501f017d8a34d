/*
 * Opens Exchange_ShopListActivity for the goods bean tagged on a clicked row half, passing it as
 * the "goodsBean" extra.
 */
package com.dalvirex.advert.exchangeGoods;

import android.content.Intent;
import android.view.View;

import com.dalvirex.advert.bean.ExchangeGoodsResultBean.ExchangeGoodsBean;
import com.dalvirex.advert.exchangeGoods.goods.Exchange_ShopListActivity;

/**
 * 点击监听事件
 */
class ExchangeGoodsItemClickListener implements View.OnClickListener {

	final ExchangeGoodsAdapter adapter ;
	ExchangeGoodsItemClickListener( ExchangeGoodsAdapter adapter )
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// The right half of an odd-length final row has a null tag, so taps on it do nothing.
		if( v.getTag() != null )
		{
			Intent intent = new Intent( adapter.context , Exchange_ShopListActivity.class);
			intent.putExtra("goodsBean", ( ExchangeGoodsBean )v.getTag() ) ;
			adapter.activity.startWithFlags(intent);
		}
	}
}
