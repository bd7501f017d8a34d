/*
 * Wraps a list of QueryBean entries, each holding Content, Mobile and Title strings, in a BaseBean
 * subclass whose accessors pass values through unchanged.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class QueryResultBean extends BaseBean{
	/**
	 * Null until setResult runs; getResult hands back this same list rather than a copy.
	 */
	private List<QueryBean> result;

	public List<QueryBean> getResult() {
		return result;
	}

	public void setResult(List<QueryBean> result) {
		this.result = result;
	}
	
	public static class QueryBean implements Serializable{
		private String Content;
		private String Mobile;
		private String Title;
		public String getContent() {
			return Content;
		}
		public String getMobile() {
			return Mobile;
		}
		public String getTitle() {
			return Title;
		}
		public void setContent(String content) {
			Content = content;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public void setTitle(String title) {
			Title = title;
		}
		
	}
	
}
