/*
 * Reads the advert-detail response for the image-page activity and decides between showing a
 * poster page and going straight on to the send-advert step. With an "ok" result, a non-empty
 * posters string becomes the single entry of imageUrls and initPages is called; every other "ok"
 * case calls goToSendAdvert. A non-"ok" result only toasts the server message, and exceptions are
 * logged, so the user stays on this page in both cases.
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

class SendAdvertImagePageCallback extends HttpRequestCallback<String> {

	final SendAdvertImagePageActivity activity;
	SendAdvertImagePageCallback( SendAdvertImagePageActivity activity , Context context )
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
				// The poster is checked only when pictureUrl is non-empty. Otherwise it goes straight
				// on, as with no poster.
				if( bean.getPictureUrl() != null && !"".equals( bean.getPictureUrl() ) )
				{
					// This list holds at most one entry: the whole posters string, which is not
					// split. A value that contains commas therefore stays a single URL.
					List<String> urlList = new ArrayList<String>() ;
					if( bean.getPosters() != null && !"".equals( bean.getPosters() ) )
					{
						urlList.add( bean.getPosters() );
						// imageUrls is assigned before initPages reads it.
						activity.imageUrls = urlList.toArray( new String[ urlList.size() ] ) ;
						activity.initPages();
					}else
					{
						activity.goToSendAdvert();
					}
				}else
				{
					activity.goToSendAdvert();
				}
			}
			else
			{
				ToastUtil.show( activity, resultBean.getMessage() ) ;
			}
		}catch( Exception e){
			// This includes an empty result list at get(0); in that case neither the pages nor the
			// navigation happen.
			LogUtil.error( e ) ;
		}
	}
}
