package com.dalvirex.advert.bean;

import java.io.Serializable;

/**
 * Fields every server reply carries: error is "ok" on success, and message is the text to show.
 */
public class BaseBean implements Serializable {
	private String error;
	private String message;

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}
}
