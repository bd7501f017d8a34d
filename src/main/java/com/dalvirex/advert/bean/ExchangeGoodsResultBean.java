/*
 * Holds a list of ExchangeGoodsBean items, each with PictureUrl, GoodName and Id strings. Items
 * can be built empty and filled through setters, or filled at once through the three-argument
 * constructor.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeGoodsResultBean extends BaseBean{
	/**
	 * Null until setResult is called; the getter returns the same list, not a copy.
	 */
	private List<ExchangeGoodsBean> result;

	public List<ExchangeGoodsBean> getResult() {
		return result;
	}

	public void setResult(List<ExchangeGoodsBean> result) {
		this.result = result;
	}
	
	public static class ExchangeGoodsBean implements Serializable{
		private String PictureUrl;
		private String GoodName;
		private String Id;
		
		public ExchangeGoodsBean() {
		}
		
		/**
		 * All three parameters are Strings, so the compiler cannot catch swapped arguments; the
		 * order is picture URL, then name, then Id. For example, ("a.png", "Cup", "7") sets
		 * PictureUrl "a.png", GoodName "Cup" and Id "7".
		 */
		public ExchangeGoodsBean(String pictureUrl, String goodName, String id) {
			PictureUrl = pictureUrl;
			GoodName = goodName;
			Id = id;
		}
		public String getGoodName() {
			return GoodName;
		}
		public String getId() {
			return Id;
		}
		public String getPictureUrl() {
			return PictureUrl;
		}
		public void setGoodName(String goodName) {
			GoodName = goodName;
		}
		public void setId(String id) {
			Id = id;
		}
		public void setPictureUrl(String pictureUrl) {
			PictureUrl = pictureUrl;
		}
	}
	
}
