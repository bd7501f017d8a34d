/*
 * Carries a list of MyCardBean entries, each made of six strings (BusinessName, IfUses, QRCode,
 * SN, UpTime, ValidityTime), in a BaseBean subclass. The accessors only store and return fields;
 * nothing is parsed, checked or defaulted.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class MyCardResultBean extends BaseBean{
	/**
	 * Null until setResult runs; getResult returns that exact list, so changes through it are
	 * shared.
	 */
	private List<MyCardBean> result;

	public List<MyCardBean> getResult() {
		return result;
	}

	public void setResult(List<MyCardBean> result) {
		this.result = result;
	}
	
	/**
	 * Every field is a String, whatever it holds, so any comparison or conversion is left to the
	 * caller.
	 */
	public static class MyCardBean implements Serializable{
		private String BusinessName;
		private String IfUses;
		private String QRCode;
		private String SN;
		private String UpTime;
		private String ValidityTime;
		public String getBusinessName() {
			return BusinessName;
		}
		public String getIfUses() {
			return IfUses;
		}
		public String getQRCode() {
			return QRCode;
		}
		public String getSN() {
			return SN;
		}
		public String getUpTime() {
			return UpTime;
		}
		public String getValidityTime() {
			return ValidityTime;
		}
		public void setBusinessName(String businessName) {
			BusinessName = businessName;
		}
		public void setIfUses(String ifUses) {
			IfUses = ifUses;
		}
		/**
		 * The setter parameter names are spelled differently from the fields they assign, but each
		 * still writes only its matching field.
		 */
		public void setQRCode(String qRCode) {
			QRCode = qRCode;
		}
		public void setSN(String sN) {
			SN = sN;
		}
		public void setUpTime(String upTime) {
			UpTime = upTime;
		}
		public void setValidityTime(String validityTime) {
			ValidityTime = validityTime;
		}
		
	}
	
}
