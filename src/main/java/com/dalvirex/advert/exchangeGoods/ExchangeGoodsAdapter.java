/*
 * List adapter that shows exchangeable goods two per row; each row is a two-element bean array
 * built by ExchangeGoodsListActivity.buildRows. Images load through BitmapUtils, with a default
 * picture shown while loading and on failure. Each half of a row is tagged with its bean and
 * shares one click listener, which opens that bean's goods page. A row whose second slot is null
 * hides its right half.
 */
package com.dalvirex.advert.exchangeGoods;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.ExchangeGoodsResultBean.ExchangeGoodsBean;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可兑换商品列表适配器
 */
public class ExchangeGoodsAdapter extends BaseAdapter {

	/**
	 * In each element, index 0 is the left item and index 1 is the right item or null.
	 */
	private List<ExchangeGoodsBean[]> rows ;
	private LayoutInflater inflater ;
	private BitmapUtils bitmapUtils ;
	/**
	 * context and activity are package-private so ExchangeGoodsItemClickListener can build and
	 * start its intent through them.
	 */
	Context context ;
	ExchangeGoodsListActivity activity ;
	private ExchangeGoodsItemClickListener clickListener ;
	public ExchangeGoodsAdapter( Context ctx )
	{
		this.context = ctx ;
		// The context must be an ExchangeGoodsListActivity; any other context throws
		// ClassCastException here.
		this.activity = ( ExchangeGoodsListActivity )ctx ;
		inflater = LayoutInflater.from( ctx ) ;
		bitmapUtils = new BitmapUtils( ctx );
		bitmapUtils.configDefaultLoadingImage(R.drawable.vehicle_default ) ;
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.vehicle_default);
		// RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888, but has no alpha channel.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565 ) ;
		// Decoded bitmaps are limited to 180 by 200 pixels to keep memory low for the grid of
		// thumbnails.
		bitmapUtils.configDefaultBitmapMaxSize( 180 , 200 ) ;
		clickListener = new ExchangeGoodsItemClickListener( this ) ;
	}
	
	public List<ExchangeGoodsBean[]> getRows() {
		// Unlike AdvertTypeAdapter, the new empty list is stored here, so rows added through
		// getRows are kept.
		if( rows == null )
		{
			rows = new ArrayList<ExchangeGoodsBean[]>() ;
		}
		return rows;
	}

	public void setRows(List<ExchangeGoodsBean[]> rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return getRows().size() ;
	}

	@Override
	public Object getItem(int position) {
		return getRows().get( position ) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row, so state from another row, such as a hidden right half,
		// cannot carry over.
		View view = inflater.inflate( R.layout.exchnage_goods_item, null ) ;
		ImageView leftGoodsPic = (ImageView)view.findViewById( R.id.leftGoodsPic ) ;
		TextView leftGoodsText = (TextView)view.findViewById( R.id.leftGoodsText ) ;
		ImageView rightGoodsPic = ( ImageView )view.findViewById( R.id.rightGoodsPic ) ;
		TextView rightGoodsText = ( TextView )view.findViewById( R.id.rightGoodsText ) ;
		RelativeLayout leftLayout = ( RelativeLayout )view.findViewById( R.id.leftLayout ) ;
		RelativeLayout rightLayout = ( RelativeLayout )view.findViewById( R.id.rightLayout ) ;
		ExchangeGoodsBean[] rowsBean = getRows().get( position ) ;
		// A null left slot keeps the default picture and empty text but leaves the left half
		// visible.
		if( rowsBean[ 0 ] != null )
		{
			//加载ImageView
			bitmapUtils.display( leftGoodsPic, rowsBean[ 0 ].getPictureUrl() , new ImageLoadCallback( leftGoodsPic ) );
			leftGoodsText.setText( rowsBean[ 0 ].getGoodName() );
		}
		if( rowsBean[ 1 ] != null )
		{
			bitmapUtils.display( rightGoodsPic, rowsBean[ 1 ].getPictureUrl() , new ImageLoadCallback( rightGoodsPic ) );
			rightGoodsText.setText( rowsBean[ 1 ].getGoodName() );
		}else
		{
			// INVISIBLE rather than GONE, so the right half still takes its space in the row.
			rightLayout.setVisibility( View.INVISIBLE );
		}
		leftLayout.setTag( rowsBean[ 0 ] );
		// A null tag makes the click listener ignore taps on this half.
		rightLayout.setTag( rowsBean[ 1 ] );
		leftLayout.setOnClickListener(clickListener);
		rightLayout.setOnClickListener(clickListener);
		return view ;
	}

}
