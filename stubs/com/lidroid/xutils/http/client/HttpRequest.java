/*
 * Stand-in for the xUtils 2 HttpRequest (that library is not served by any registry): only the
 * method names the app passes to HttpUtils.send.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET
	}
}
