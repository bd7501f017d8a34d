/*
 * Carries a list of QueryTypeBean entries, each a ClassId and ClassName string pair, on top of
 * BaseBean's contents, with no checks or conversions.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class QueryTypeResult extends BaseBean{
	private List<QueryTypeBean> result;

	public List<QueryTypeBean> getResult() {
		return result;
	}

	public void setResult(List<QueryTypeBean> result) {
		this.result = result;
	}
	
	/**
	 * Same two fields as AdvertTypeResultBean.AdvertTypeBean, but a separate type, so instances of
	 * one cannot be used where the other is expected.
	 */
	public static class QueryTypeBean implements Serializable{
		private String ClassId;
		private String ClassName;
		public String getClassId() {
			return ClassId;
		}
		public String getClassName() {
			return ClassName;
		}
		public void setClassId(String classId) {
			ClassId = classId;
		}
		public void setClassName(String className) {
			ClassName = className;
		}
	}
	
}
