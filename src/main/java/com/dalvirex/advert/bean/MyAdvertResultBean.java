/*
 * Holds a list of MyAdvertBean entries, each with seven string fields. Most accessors pass values
 * through unchanged. The getters for BrowseCount and PostNum instead substitute "0" for null and
 * write it back into the field, so reading can change the bean's state.
 */
package com.dalvirex.advert.bean;

import java.io.Serializable;
import java.util.List;

public class MyAdvertResultBean extends BaseBean {
	private List<MyAdvertBean> result;

	public List<MyAdvertBean> getResult() {
		return result;
	}

	public void setResult(List<MyAdvertBean> result) {
		this.result = result;
	}

	public static class MyAdvertBean implements Serializable {
		private String AdName;
		private String AddTime;
		private String BrowseCount;
		private String FailureTime;
		private String Id;
		private String PictureUrl;
		private String PostNum;

		public String getAdName() {
			return AdName;
		}

		public String getAddTime() {
			return AddTime;
		}

		/**
		 * Lazily defaults a missing value: a bean whose BrowseCount was never set returns "0", and
		 * the field then holds "0" rather than null.
		 */
		public String getBrowseCount() {
			if (BrowseCount == null) {
				BrowseCount = "0";
			}
			return BrowseCount;
		}

		public String getFailureTime() {
			return FailureTime;
		}

		public String getId() {
			return Id;
		}

		public String getPictureUrl() {
			return PictureUrl;
		}

		/**
		 * Same lazy default as getBrowseCount: null becomes "0" and is kept, so a later
		 * serialization of this bean carries "0" instead of null.
		 */
		public String getPostNum() {
			if (PostNum == null) {
				PostNum = "0";
			}
			return PostNum;
		}

		public void setAdName(String adName) {
			AdName = adName;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		/**
		 * Passing null clears the field again; the next getBrowseCount call turns it back into
		 * "0".
		 */
		public void setBrowseCount(String browseCount) {
			BrowseCount = browseCount;
		}

		public void setFailureTime(String failureTime) {
			FailureTime = failureTime;
		}

		public void setId(String id) {
			Id = id;
		}

		public void setPictureUrl(String pictureUrl) {
			PictureUrl = pictureUrl;
		}

		public void setPostNum(String postNum) {
			PostNum = postNum;
		}
	}
}
