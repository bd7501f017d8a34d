/*
 * Holds a list of MyGoodsBean items, each with ExchangeNum, PictureUrl and Name strings. Items can
 * be made empty or built with a picture URL and name through the two-argument constructor.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class MyGoodsResultBean extends BaseBean{
	/**
	 * Null until setResult is called; the getter returns the stored reference.
	 */
	private List<MyGoodsBean> result;

	public List<MyGoodsBean> getResult() {
		return result;
	}

	public void setResult(List<MyGoodsBean> result) {
		this.result = result;
	}
	
	public static class MyGoodsBean implements Serializable{
		private String ExchangeNum;
		private String PictureUrl;
		private String Name;
		
		public MyGoodsBean() {
		}
		/**
		 * Sets only PictureUrl and Name, in that order; ExchangeNum stays null until
		 * setExchangeNum is called.
		 */
		public MyGoodsBean(String pictureUrl, String name) {
			PictureUrl = pictureUrl;
			Name = name;
		}
		public String getExchangeNum() {
			return ExchangeNum;
		}
		public String getName() {
			return Name;
		}
		public String getPictureUrl() {
			return PictureUrl;
		}
		public void setExchangeNum(String exchangeNum) {
			ExchangeNum = exchangeNum;
		}
		public void setName(String name) {
			Name = name;
		}
		public void setPictureUrl(String pictureUrl) {
			PictureUrl = pictureUrl;
		}
	}
}
