/*
 * Wraps a list of LoginBean entries, each holding FullName, Mobile, UserId and UserType strings,
 * in a BaseBean subclass whose accessors pass values through unchanged.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class LoginResultBean  extends BaseBean{
		/**
		 * Public, so callers can read or replace the list directly as well as through getResult
		 * and setResult; both routes act on the same reference.
		 */
		public List<LoginBean> result;
		
	

	public List<LoginBean> getResult() {
			return result;
		}



		public void setResult(List<LoginBean> result) {
			this.result = result;
		}



	/**
	 * Every field is a String kept exactly as set; nothing here checks or converts UserType or the
	 * other values.
	 */
	public static class LoginBean implements Serializable{
			private String FullName;
			private String Mobile;
			private String UserId;
			private String UserType;
			public String getFullName() {
				return FullName;
			}
			public String getMobile() {
				return Mobile;
			}
			public String getUserId() {
				return UserId;
			}
			public String getUserType() {
				return UserType;
			}
			public void setFullName(String fullName) {
				FullName = fullName;
			}
			public void setMobile(String mobile) {
				Mobile = mobile;
			}
			public void setUserId(String userId) {
				UserId = userId;
			}
			public void setUserType(String userType) {
				UserType = userType;
			}
	}
}
