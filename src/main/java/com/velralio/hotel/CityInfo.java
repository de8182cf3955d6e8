/*
 * Holds one city's display names, spellings, ids, codes and search-related values as a
 * serializable object, so it can be written and read back through Java serialization. Nearly every
 * member is a plain get/set pair with no checks, so any field may be null. Both constructors start
 * isGAT at 0; the six-argument one fills only the core naming and id fields and leaves the rest at
 * their defaults. Sorting goes through compareTo, which looks at nothing but the first letter of
 * simpleLetter.
 */
package com.velralio.hotel;

import android.text.TextUtils;

import java.io.Serializable;

public class CityInfo implements Serializable, Comparable<CityInfo> {
	/**
	 * Fixed at 1L and not derived from the fields, so adding or removing fields does not change
	 * it; changing this number makes instances serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/** 城市名字 */
	private String name;

	/** 城市全拼 */
	private String fullLetter;

	/** 城市简拼 */
	private String simpleLetter;

	/** 城市ID */
	private String id;
	/** 城市三字母 */
	private String threeLetter;

	/** 国家code */
	private String countryCode;
	/**
	 * Kept as an int rather than a boolean and set to 0 in both constructors; setIsGAT accepts any
	 * int without range checks.
	 */
	private int isGAT;
	/** 定位当前城市名 */
	private String location_cityName;
	private String englishName;
	private boolean fromNearby;
	private String traceToken;

	private int hotelType;
	private String cityTimeZone;
	private String jianPin;
	private String pinYin;
	private long currentTime;

	public CityInfo() {
		isGAT = 0;
	}

	/**
	 * Fields not listed here (threeLetter, location_cityName, traceToken, hotelType, cityTimeZone,
	 * jianPin, pinYin, currentTime, fromNearby) stay null, 0 or false until their setters are
	 * called.
	 */
	public CityInfo(String name, String englishName, String fullLetter,
			String simpleLetter, String id, String countryCode) {
		isGAT = 0;
		this.name = name;
		this.englishName = englishName;
		this.fullLetter = fullLetter;
		this.simpleLetter = simpleLetter;
		this.id = id;
		this.countryCode = countryCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullLetter() {
		return fullLetter;
	}

	public void setFullLetter(String fullLetter) {
		this.fullLetter = fullLetter;
	}

	public String getSimpleLetter() {
		return simpleLetter;
	}

	public void setSimpleLetter(String simpleLetter) {
		this.simpleLetter = simpleLetter;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getThreeLetter() {
		return threeLetter;
	}

	public void setThreeLetter(String threeLetter) {
		this.threeLetter = threeLetter;
	}

	public int getIsGAT() {
		return isGAT;
	}

	public void setIsGAT(int isGAT) {
		this.isGAT = isGAT;
	}

	@Override
	public String toString() {
		// Only six fields are printed, so values such as threeLetter, isGAT or traceToken never
		// appear in logs built from this string.
		return "CityInfo [name=" + name + ", englishName=" + englishName
				+ ", fullLetter=" + fullLetter + ", simpleLetter="
				+ simpleLetter + ", id=" + id + ", countryCode=" + countryCode
				+ "]";
	}

	public String getLocation_cityName() {
		return location_cityName;
	}

	public void setLocation_cityName(String location_cityName) {
		this.location_cityName = location_cityName;
	}

	public boolean isFromNearby() {
		return fromNearby;
	}

	public void setFromNearby(boolean fromNearby) {
		this.fromNearby = fromNearby;
	}

	public String getTraceToken() {
		return traceToken;
	}

	public void setTraceToken(String traceToken) {
		this.traceToken = traceToken;
	}

	public int getHotelType() {
		return hotelType;
	}

	public void setHotelType(int hotelType) {
		this.hotelType = hotelType;
	}

	public String getCityTimeZone() {
		return cityTimeZone;
	}

	public void setCityTimeZone(String cityTimeZone) {
		this.cityTimeZone = cityTimeZone;
	}

	public String getJianPin() {
		return jianPin;
	}

	public void setJianPin(String jianPin) {
		this.jianPin = jianPin;
	}

	public String getPinYin() {
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Two cities with empty simpleLetter, or one empty and one not, compare as 0, i.e. equal to
	 * every other city. The argument itself must not be null, since its getter is called at once.
	 */
	@Override
	public int compareTo(CityInfo another) {
		// A null or empty simpleLetter on either side is tested before any substring(0, 1) call.
		if (TextUtils.isEmpty(this.getSimpleLetter())
				|| TextUtils
						.isEmpty(another.getSimpleLetter())) {
			return 0;
		}
		// Only the first character is used, upper-cased with the default locale. Example:
		// "shanghai" vs "beijing" compares "S" to "B" and is positive; "bj" vs "Bt" compares "B"
		// to "B" and gives 0, so cities sharing a first letter keep no order among themselves.
		return this.getSimpleLetter().substring(0, 1).toUpperCase()
				.compareTo(another.getSimpleLetter().substring(0, 1).toUpperCase());
	}
}
