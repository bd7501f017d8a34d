package com.dalvirex.advert.util;

import android.net.Uri;

import java.util.Map;

/**
 * Builds the GET address of a server command from its parameters.
 */
public class UrlBuilder {

	/** Rows asked for per page by the paged lists. */
	public static final int PAGE_SIZE = 10;

	/** The server's command address; set with the system property advert.server. */
	public static String serverUrl = System.getProperty("advert.server", "http://localhost:8080/api");

	/** Parameters whose value is null are left out. */
	public static String buildUrl(Map<String, Object> params) {
		Uri.Builder builder = Uri.parse(serverUrl).buildUpon();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (param.getValue() != null) {
				builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
			}
		}
		return builder.build().toString();
	}
}
