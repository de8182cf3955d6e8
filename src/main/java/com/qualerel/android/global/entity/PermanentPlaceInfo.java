/*
 * Serializable city and province ids and names; MemoryCache creates one lazily. Setters store
 * values as given, and every getter passes through ensureNoNull, so reads never return null.
 */
package com.qualerel.android.global.entity;

import java.io.Serializable;

public class PermanentPlaceInfo implements Serializable{
	
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityId() {
		return ensureNoNull(this.cityId);
	}
	
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getCityName() {
		return ensureNoNull(this.cityName);
	}
	
	public String getProvinceId() {
		return ensureNoNull(this.provinceId);
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return ensureNoNull(provinceName);
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	
	/**
	 * Maps null to "" and returns any other value, including "", unchanged.
	 */
	private String ensureNoNull(String val) {
		String defStr = val;
		if (defStr == null) {
			defStr = "";
		}
		return defStr;
	}

	private String cityId;
	private String cityName;
	
	private String provinceId;
	private String provinceName;
}
