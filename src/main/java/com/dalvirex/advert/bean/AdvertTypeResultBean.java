/*
 * Carries a list of AdvertTypeBean entries on top of whatever BaseBean holds, each entry a ClassId
 * and ClassName string pair that is stored and returned exactly as given.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertTypeResultBean extends BaseBean{
	/**
	 * Null until setResult is called; getResult returns this same reference rather than a copy, so
	 * edits through it change the bean.
	 */
	private List<AdvertTypeBean> result;

	public List<AdvertTypeBean> getResult() {
		return result;
	}

	public void setResult(List<AdvertTypeBean> result) {
		this.result = result;
	}
	
	public static class AdvertTypeBean implements Serializable{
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
