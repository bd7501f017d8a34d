/*
 * Shows exchangeable goods in a list with pull-to-refresh and load-more, fetching eight goods per
 * request and laying them out two per row. pageNo, goodsRows, adapter and listView are
 * package-private and shared with ExchangeGoodsCallback, which clears the rows on page 1, appends
 * through buildRows and rolls pageNo back on failure. initListView runs before loadGoods so the
 * adapter exists by the time the callback uses it.
 */
package com.dalvirex.advert.exchangeGoods;

import android.os.Bundle;
import android.view.View;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.bean.ExchangeGoodsResultBean.ExchangeGoodsBean;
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

/**
 * 可兑换商品列表
 */
public class ExchangeGoodsListActivity extends BaseActivity implements View.OnClickListener, XListViewListener {

	@ViewInject(R.id.listView) XListView listView ;
	ExchangeGoodsAdapter adapter ;
	/**
	 * The 1-based page to request next; ExchangeGoodsCallback reads it to decide whether to clear
	 * the rows.
	 */
	int pageNo = 1 ;
	/**
	 * This is the same list instance the adapter gets through setRows, so rows added by buildRows
	 * appear after notifyDataSetChanged.
	 */
	List<ExchangeGoodsBean[]> goodsRows = new ArrayList<ExchangeGoodsBean[]>() ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.exchange_goods_list );
		showEmpty( "可兑换商品" );
		
		initListView();
		//加载商品
		loadGoods();
	}
	
	private void initListView( )
	{
		adapter = new ExchangeGoodsAdapter( this );
		adapter.setRows(goodsRows);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setRefreshTime(AppContext.getCurrentTime());
		listView.setXListViewListener( this );
		listView.setPullLoadEnable( true );
		listView.setPullRefreshEnable( true );
	}
	
	private void loadGoods()
	{
		Map<String , Object> params = new HashMap<String , Object>() ;
		params.put( "Command" , "GoodList" ) ;
		params.put( "ClassId" , 0 ) ;
		params.put( "PageNo" , pageNo ) ;
		// Eight goods make at most four rows per page.
		params.put( "PageSize" , 8 ) ;
		String province = PrefsHelper.getString( this , "Province" ) ;
		String city = PrefsHelper.getString( this , "City" ) ;
		String country = PrefsHelper.getString( this , "District" ) ;
		// Each region filter is sent only when its stored value is not the empty string.
		if( !"".equals( province ) )
		{
			params.put( "Province" , province ) ;
		}
		if( !"".equals( city ) )
		{
			params.put( "City" , city ) ;
		}
		if( !"".equals( country ) )
		{
			params.put( "Country" , country ) ;
		}
		HttpUtils httpUtils = new HttpUtils();
		// The timeout is 2000 ms.
		httpUtils.configTimeout( 2 * 1000 ) ;
		httpUtils.send( HttpMethod.GET , UrlBuilder.buildUrl(params ), new ExchangeGoodsCallback( this , this ) );
	}
	
	void buildRows( List<ExchangeGoodsBean> beans )
	{
		if( beans != null )
		{
			ExchangeGoodsBean goodsBean = null ;
			for( int i = 0 ; i < beans.size() ; i++ )
			{
				// Only even indexes start a row. Example: with 5 beans, i = 0, 2 and 4 give the
				// rows [b0, b1], [b2, b3] and [b4, null].
				if( i % 2 == 0 )
				{
					goodsBean = beans.get( i ) ;
					ExchangeGoodsBean[] rowsBean = new ExchangeGoodsBean[ 2 ] ;
					// Only the picture URL, name and id are copied into a new bean, so other
					// server fields are not kept in the row.
					rowsBean[ 0 ] = new ExchangeGoodsBean( goodsBean.getPictureUrl() , goodsBean.getGoodName() ,  goodsBean.getId() ) ;
					// The bounds check leaves the right slot null for the last bean of an
					// odd-length list.
					if( i + 1 < beans.size() )
					{
						ExchangeGoodsBean otherGoodsBean = beans.get( i + 1 ) ;
						// A null bean at an odd index also leaves the slot null; a null bean at an
						// even index throws above, and ExchangeGoodsCallback logs it.
						if( otherGoodsBean != null )
						{
							rowsBean[ 1 ] = new ExchangeGoodsBean( otherGoodsBean.getPictureUrl(), otherGoodsBean.getGoodName() , otherGoodsBean.getId() ) ;
						}
					}
					goodsRows.add( rowsBean ) ;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
	}
	@Override
	public void onRefresh() {
		listView.setRefreshTime(AppContext.getCurrentTime());
		// Resetting to page 1 makes the callback clear the existing rows before adding new ones.
		pageNo = 1 ;
		loadGoods() ;
	}
	@Override
	public void onLoadMore() {
		// pageNo is raised before sending; ExchangeGoodsCallback.onFailure lowers it again if the
		// request fails.
		pageNo++ ;
		loadGoods() ;
	}

}
