package com.dalvirex.advert.bean;

import java.util.List;

/**
 * Reply listing region names: provinces, a province's cities or a city's districts.
 */
public class AreaResultBean extends BaseBean {
	private List<String> result;

	public List<String> getResult() {
		return result;
	}
}
