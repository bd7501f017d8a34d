/*
 * Holds a list of ShopBean entries, each with SellerAddress, SellerMobile and SellerName strings,
 * in a BaseBean subclass where every accessor simply stores or returns its field.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class ShopResultBean extends BaseBean{
	/**
	 * Null until setResult runs; the getter gives back the stored list itself.
	 */
	private List<ShopBean> result;

	public List<ShopBean> getResult() {
		return result;
	}

	public void setResult(List<ShopBean> result) {
		this.result = result;
	}
	
	/**
	 * The three fields start as null and stay null unless their setters are called, since there is
	 * no constructor that fills them.
	 */
	public static class ShopBean implements Serializable{
		private String SellerAddress;
		private String SellerMobile;
		private String SellerName;
		public String getSellerAddress() {
			return SellerAddress;
		}
		public String getSellerMobile() {
			return SellerMobile;
		}
		public String getSellerName() {
			return SellerName;
		}
		public void setSellerAddress(String sellerAddress) {
			SellerAddress = sellerAddress;
		}
		public void setSellerMobile(String sellerMobile) {
			SellerMobile = sellerMobile;
		}
		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}
	}
	
}
