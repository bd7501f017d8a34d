package com.dalvirex.advert.base;

import android.content.Context;

import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Base of the app's request callbacks: a request that fails tells the user the server could not be
 * reached.
 */
public class HttpRequestCallback<T> extends RequestCallBack<T> {

	protected final Context context;

	public HttpRequestCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(ResponseInfo<T> responseInfo) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtil.error(error);
		ToastUtil.show(context, "连接服务器失败");
	}
}
