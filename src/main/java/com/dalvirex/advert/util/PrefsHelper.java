package com.dalvirex.advert.util;

import android.content.Context;

/**
 * Keeps the logged-in user's details in the app's shared preferences.
 */
public class PrefsHelper {

	private static final String NAME = "advert";

	/** The stored value, or "" when none is stored. */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
