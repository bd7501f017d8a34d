/*
 * Writes debug messages, and errors with their stack traces, to the Android log under a single
 * tag.
 */
package com.dalvirex.advert.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "advert";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void error(Throwable error) {
		Log.e(TAG, String.valueOf(error), error);
	}
}
