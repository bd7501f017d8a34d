/*
 * Handles the response to submitting an advert, reading the JSON as a BaseBean. The server message
 * is toasted on both outcomes, and only an "ok" error field also closes SendAdvertActivity.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.BaseBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SendAdvertFinishCallback extends HttpRequestCallback<String> {

	final SendAdvertActivity activity;
	SendAdvertFinishCallback( SendAdvertActivity activity , Context context )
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
			BaseBean resultBean = AppContext.getInstance().getGson().fromJson(responseInfo.result, BaseBean.class );
			if( "ok".equals( resultBean.getError() ) )
			{
				//成功返回
				ToastUtil.show( activity, resultBean.getMessage() ) ;
				// The toast is shown first and uses the activity as its context.
				activity.finish() ;
			}
			else
			{
				ToastUtil.show( activity, resultBean.getMessage() ) ;
			}
		}catch( Exception e){
			// On a parse failure nothing is toasted and the activity stays open.
			LogUtil.error( e ) ;
		}
	}
}
