package com.velralio.hotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Grouped city list for an indexed picker: citys maps a header to its cities, and headersIndex is
 * read alongside headers, so both lists are expected to line up entry for entry.
 */
public class HotelCityData implements Serializable {
	/** 所有城市 */
	private Map<String, ArrayList<CityInfo>> citys;
	/** 所有头名 */
	private ArrayList<String> headers;
	/** 所有头名的索引 */
	private ArrayList<Integer> headersIndex;

	/**
	 * 获取citys
	 * 
	 * @return 返回 citys
	 */

	public Map<String, ArrayList<CityInfo>> getCitys() {
		return citys;
	}

	/**
	 * 设置citys
	 * 
	 * @param citys 设置 citys
	 */

	public void setCitys(Map<String, ArrayList<CityInfo>> citys) {
		this.citys = citys;
	}

	/**
	 * 获取headers
	 * 
	 * @return 返回 headers
	 */
	public ArrayList<String> getHeaders() {
		return headers;
	}

	/**
	 * 设置headers
	 * 
	 * @param headers 设置 headers
	 */
	public void setHeaders(ArrayList<String> headers) {
		this.headers = headers;
	}

	public ArrayList<Integer> getHeadersIndex() {
		return headersIndex;
	}

	public void setHeadersIndex(ArrayList<Integer> headersIndex) {
		this.headersIndex = headersIndex;
	}
}
