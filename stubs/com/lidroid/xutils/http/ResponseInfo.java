/*
 * Stand-in for the xUtils 2 ResponseInfo (that library is not served by any registry): the reply
 * handed to a RequestCallBack.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
