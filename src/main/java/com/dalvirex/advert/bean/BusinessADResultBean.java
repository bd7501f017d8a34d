/*
 * Wraps a list of Businessbean records under a BaseBean subclass. Each record is four strings (Id,
 * NeedClick, PictureUrl, TodayClick). Every accessor only stores or returns its field, with no
 * validation, conversion or defaulting.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessADResultBean extends BaseBean {
	/**
	 * Stays null until setResult runs; getResult gives back the stored reference itself.
	 */
	private List<Businessbean> result;

	public List<Businessbean> getResult() {
		return result;
	}

	public void setResult(List<Businessbean> result) {
		this.result = result;
	}

	/**
	 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field
	 * changes its default serialized form.
	 */
	public static class Businessbean implements Serializable {
		private String Id;
		private String NeedClick;
		private String PictureUrl;
		private String TodayClick;

		public String getId() {
			return Id;
		}

		public String getNeedClick() {
			return NeedClick;
		}

		public String getPictureUrl() {
			return PictureUrl;
		}

		public String getTodayClick() {
			return TodayClick;
		}

		public void setId(String id) {
			Id = id;
		}

		public void setNeedClick(String needClick) {
			NeedClick = needClick;
		}

		public void setPictureUrl(String pictureUrl) {
			PictureUrl = pictureUrl;
		}

		public void setTodayClick(String todayClick) {
			TodayClick = todayClick;
		}
	}
}
