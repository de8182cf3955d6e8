/*
 * Serializable snapshot of a place chosen for display, copied from a location PlaceInfo by
 * createSelectPlace. Besides plain country-to-district, scenery and foreign fields, it derives a
 * display name and an id from mType. Domestic types use the city, type 3 uses the foreign fields,
 * and type 0 takes its name from the raw located city. Every string getter maps null to "", so
 * callers get "" rather than null.
 */
package com.qualerel.android.global.entity;

import android.text.TextUtils;

import com.qualerel.location.entity.PlaceInfo;

import java.io.Serializable;

public class SelectedPlaceInfo implements Serializable{
	
	/** 
	 * 境外情况下默认显示的境外名称
	 */
	public static final String DEF_FOREIGN_SHOW_NAME = "境外";

	/**
	 * A fixed serialVersionUID keeps saved instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 5656018139478523456L;

	private String mCountryName;
	private String mCountryId;
	
	private String mProvinceName;
	private String mProvinceId;
	
	private String mCityName;
	private String mCityId;
	
	private String mDistrictName;
	private String mDistrictId;
	
	private String mSceneryName;
	private String mSceneryId;
	
	private String mShowName;
	
	private String mForeignName;
	private String mForeignId;
	private String mForeignType;
	
	/** 定位类型 0：定位失败 1：国内定位 3：境外定位*/
	private int mType = 1;
	
	/** 是否为国内定位*/
	private boolean mIsChina = true;
	
	/** 是否为海外定位*/
	private boolean mIsOversea;
	/**
	 * Set from the raw located city, not from the place's city name; getName uses it only for type
	 * 0.
	 */
	private String mLbsName;

	/**
	 * Returns a new object. When placeInfo is null or has no show name, nothing is copied and the
	 * defaults remain: type 1, domestic, and every string null, so getName returns "".
	 */
	public static SelectedPlaceInfo createSelectPlace(PlaceInfo placeInfo) {
		SelectedPlaceInfo selectPlace = new SelectedPlaceInfo();
		if (placeInfo != null 
				&& !TextUtils.isEmpty(placeInfo.getShowName())) {
			selectPlace.setType(placeInfo.getType());
			selectPlace.setLbsName(placeInfo.getLocationInfo().getCity());
			selectPlace.setCityId(placeInfo.getCityId());
			selectPlace.setCityName(placeInfo.getCityName());
			selectPlace.setDistrictId(placeInfo.getDistrictId());
			selectPlace.setDistrictName(placeInfo.getDistrictName());
			selectPlace.setProvinceId(placeInfo.getProvinceId());
			selectPlace.setProvinceName(placeInfo.getProvinceName());
			selectPlace.setCountryId(placeInfo.getCountryId());
			selectPlace.setCountryName(placeInfo.getCountryName());
			
			selectPlace.setSceneryId(placeInfo.getSceneryId());
			selectPlace.setSceneryName(placeInfo.getSceneryName());
			selectPlace.setShowName(placeInfo.getShowName());
			
			selectPlace.setForeignId(placeInfo.getForeignId());
			selectPlace.setForeignName(placeInfo.getForeignName());
			selectPlace.setForeignType(placeInfo.getForeignType());
			
			selectPlace.setIsChina(placeInfo.isChina());
			selectPlace.setIsOversea(placeInfo.isOversea());
		}
		return selectPlace;
	}
	
	/**
	 * A non-empty show name wins over the type; for example, a show name "上海" is returned whatever
	 * mType is.
	 */
	public String getName() {
		String name = "";
		if (!TextUtils.isEmpty(mShowName)) {
			name = mShowName;
			return name;
		}
		
		// With no show name, the type picks the source; types 1 and 2 and any unknown value all
		// use the city name, with null turned into "".
		switch (mType) {
		case 0:
			name = mLbsName;
			name = name == null ? "" : name;
			break;
			
		case 1:
			name = mCityName;
			name = name == null ? "" : name;
			break;
			
		case 2:
			name = mCityName;
			name = name == null ? "" : name;
			break;
			
		// Overseas: returns the foreign name, or DEF_FOREIGN_SHOW_NAME when the foreign name is
		// null or empty.
		case 3:
			name = TextUtils.isEmpty(mForeignName) ? DEF_FOREIGN_SHOW_NAME : mForeignName;
			break;

		default:
			name = mCityName;
			name = name == null ? "" : name;
			break;
		}
		
		return name;
	}

	/**
	 * Unlike getName, this ignores the show name; type 3 returns the foreign id, and every other
	 * type, including 0, returns the city id, with null turned into "".
	 */
	public String getId() {
		String id = "";
		switch (mType) {
		case 1:
			id = mCityId;
			id = id == null ? "" : id;
			break;
			
		case 2:
			id = mCityId;
			id = id == null ? "" : id;
			break;
			
		case 3:
			id = mForeignId;
			id = id == null ? "" : id;
			break;

		default:
			id = mCityId;
			id = id == null ? "" : id;
			break;
		}
		
		return id;
	}

	public int getType() {
		return mType;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

	public String getCountryName() {
		return ensureNotNull(mCountryName);
	}

	public void setCountryName(String mCountryName) {
		this.mCountryName = mCountryName;
	}

	public String getCountryId() {
		return ensureNotNull(mCountryId);
	}

	public void setCountryId(String mCountryId) {
		this.mCountryId = mCountryId;
	}

	public String getProvinceName() {
		return ensureNotNull(mProvinceName);
	}

	public void setProvinceName(String mProvinceName) {
		this.mProvinceName = mProvinceName;
	}

	public String getProvinceId() {
		return ensureNotNull(mProvinceId);
	}

	public void setProvinceId(String mProvinceId) {
		this.mProvinceId = mProvinceId;
	}

	public String getCityName() {
		return ensureNotNull(mCityName);
	}

	public void setCityName(String mCityName) {
		this.mCityName = mCityName;
	}

	public String getCityId() {
		return ensureNotNull(mCityId);
	}

	public void setCityId(String mCityId) {
		this.mCityId = mCityId;
	}
	
	public String getDistrictName() {
		return ensureNotNull(mDistrictName);
	}

	public void setDistrictName(String mDistrictName) {
		this.mDistrictName = mDistrictName;
	}
	
	public String getDistrictId() {
		return ensureNotNull(mDistrictId);
	}

	public void setDistrictId(String mDistrictId) {
		this.mDistrictId = mDistrictId;
	}
	
	public String getSceneryName() {
		return ensureNotNull(mSceneryName);
	}

	public void setSceneryName(String mSceneryName) {
		this.mSceneryName = mSceneryName;
	}

	public String getSceneryId() {
		return ensureNotNull(mSceneryId);
	}

	public void setSceneryId(String mSceneryId) {
		this.mSceneryId = mSceneryId;
	}

	public String getShowName() {
		return ensureNotNull(mShowName);
	}

	public void setShowName(String mShowName) {
		this.mShowName = mShowName;
	}

	public String getForeignName() {
		return ensureNotNull(mForeignName);
	}

	public void setForeignName(String mForeignName) {
		this.mForeignName = mForeignName;
	}

	public String getForeignId() {
		return ensureNotNull(mForeignId);
	}

	public void setForeignId(String mForeignId) {
		this.mForeignId = mForeignId;
	}

	public String getForeignType() {
		return ensureNotNull(mForeignType);
	}

	public void setForeignType(String mForeignType) {
		this.mForeignType = mForeignType;
	}

	public boolean isChina() {
		return mIsChina;
	}

	public void setIsChina(boolean mIsChina) {
		this.mIsChina = mIsChina;
	}

	public boolean isOversea() {
		return mIsOversea;
	}

	public void setIsOversea(boolean mIsOversea) {
		this.mIsOversea = mIsOversea;
	}

	public String getLbsName() {
		return ensureNotNull(mLbsName);
	}

	public void setLbsName(String mLbsName) {
		this.mLbsName = mLbsName;
	}

	private String ensureNotNull(String val) {
		String defStr = val;
		if (defStr == null) {
			defStr = "";
		}
		return defStr;
	}
}
