/*
 * Wraps a list of SendAdvert_DetailBean records under a BaseBean subclass. Each record carries ten
 * strings, from AdId through WordName. Every getter returns its field unchanged, and every setter
 * overwrites it with no validation, trimming or null defaulting. Null therefore stays null all the
 * way to the caller.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class SendAdvert_DetailResultBean extends BaseBean {
	/**
	 * Null until setResult is called; getResult returns this same reference, so a caller editing
	 * the list edits the bean's data.
	 */
	private List<SendAdvert_DetailBean> result;

	public List<SendAdvert_DetailBean> getResult() {
		return result;
	}

	public void setResult(List<SendAdvert_DetailBean> result) {
		this.result = result;
	}

	/**
	 * Serializable with no declared serialVersionUID, so renaming, adding or removing any of the
	 * ten fields changes its default serialized form.
	 */
	public static class SendAdvert_DetailBean implements Serializable {
		private String AdId;
		private String Address;
		private String BusinessMoblie;
		private String BusinessName;
		private String PictureUrl;
		private String PinYin;
		private String Posters;
		private String Slogan;
		private String Summary;
		private String WordName;

		public String getAdId() {
			return AdId;
		}

		public String getAddress() {
			return Address;
		}

		/**
		 * The getter, setter and field share the spelling BusinessMoblie, so any code that reads
		 * or writes this value must use that exact spelling.
		 */
		public String getBusinessMoblie() {
			return BusinessMoblie;
		}

		public String getBusinessName() {
			return BusinessName;
		}

		public String getPictureUrl() {
			return PictureUrl;
		}

		public String getPinYin() {
			return PinYin;
		}

		public String getPosters() {
			return Posters;
		}

		public String getSlogan() {
			return Slogan;
		}

		public String getSummary() {
			return Summary;
		}

		public String getWordName() {
			return WordName;
		}

		public void setAdId(String adId) {
			AdId = adId;
		}

		public void setAddress(String address) {
			Address = address;
		}

		public void setBusinessMoblie(String businessMoblie) {
			BusinessMoblie = businessMoblie;
		}

		public void setBusinessName(String businessName) {
			BusinessName = businessName;
		}

		public void setPictureUrl(String pictureUrl) {
			PictureUrl = pictureUrl;
		}

		public void setPinYin(String pinYin) {
			PinYin = pinYin;
		}

		public void setPosters(String posters) {
			Posters = posters;
		}

		public void setSlogan(String slogan) {
			Slogan = slogan;
		}

		public void setSummary(String summary) {
			Summary = summary;
		}

		public void setWordName(String wordName) {
			WordName = wordName;
		}
	}
}
