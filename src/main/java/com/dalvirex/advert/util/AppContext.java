package com.dalvirex.advert.util;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the JSON parser for server replies and the time shown as a list's refresh time.
 */
public class AppContext {

	private static final AppContext INSTANCE = new AppContext();

	private final Gson gson = new Gson();

	public static AppContext getInstance() {
		return INSTANCE;
	}

	public Gson getGson() {
		return gson;
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
