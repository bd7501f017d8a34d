/*
 * Parses the advert-detail JSON response and fills SendAdvertActivity's text views and image pager
 * from it. When the error field is "ok", the first result record is copied into the views, and a
 * non-empty comma-separated picture string becomes activity.imageUrls before initPages is called.
 * Any other error value shows the server message as a toast. Exceptions thrown while parsing or
 * filling the views are only logged.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.SendAdvert_DetailResultBean;
import com.dalvirex.advert.bean.SendAdvert_DetailResultBean.SendAdvert_DetailBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

class SendAdvertDetailCallback extends HttpRequestCallback<String> {

	final SendAdvertActivity activity;
	SendAdvertDetailCallback( SendAdvertActivity activity , Context context )
	{
		super( context );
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
		try
		{
			SendAdvert_DetailResultBean resultBean = AppContext.getInstance().getGson().fromJson(responseInfo.result, SendAdvert_DetailResultBean.class );
			if( "ok".equals( resultBean.getError() ) )
			{
				//成功返回
				SendAdvert_DetailBean bean = resultBean.getResult().get( 0 );
				// Field-to-view pairs are fixed here: for example, the pinyin field goes to
				// dateText and the word name goes to priceText.
				activity.titleText.setText( bean.getSlogan() );
				activity.contentText.setText( bean.getBusinessName() );
				activity.dateText.setText( bean.getPinYin() );
				activity.priceText.setText( bean.getWordName() );
				activity.addressText.setText( bean.getAddress() );
				activity.phoneText.setText( bean.getBusinessMoblie() );
				activity.shopText.setText( bean.getSummary() );
				// Pages are rebuilt only for a non-null, non-empty string; otherwise imageUrls and
				// the pager keep what they held before.
				if( bean.getPictureUrl() != null && !"".equals( bean.getPictureUrl() ) )
				{
					// Example: "a.jpg,,b.jpg" splits to "a.jpg", "" and "b.jpg"; the empty piece
					// is dropped below, leaving two URLs.
					String[] urls = bean.getPictureUrl().split( "," ) ;
					List<String> urlList = new ArrayList<String>() ;
					for( String u : urls )
					{
						if( u != null && !"".equals( u ) )
						{
							urlList.add( u );
						}
					}
					// imageUrls must be assigned before initPages runs.
					activity.imageUrls = urlList.toArray( new String[ urlList.size() ] ) ;
					activity.initPages();
				}
			}
			else
			{
				ToastUtil.show( activity, resultBean.getMessage() ) ;
			}
		}catch( Exception e){
			// This includes an empty result list at get(0); views set before the exception keep
			// their new text.
			LogUtil.error( e ) ;
		}
	}
}
