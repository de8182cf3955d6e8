/*
 * Holds one city's names, letter codes, ids and display flags as a Serializable bean, filled by
 * the constructors or setters and read back through getters. Sorting uses compareTo, which ranks
 * cities only by the first letter of simpleLetter, and toString prints just the six core fields.
 */
package com.velralio.entity;

import com.dp.android.elong.Utils;
import com.velralio.infrastructure.entity.ElongTravelEntity;

import java.io.Serializable;

public class CityInfo implements ElongTravelEntity, Serializable,
        Comparable<CityInfo> {

    /**
     * The fixed version id keeps serialized CityInfo objects readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String englishName;
    private String fullLetter;
    private String simpleLetter;
    private String id;
    private String countryCode;
    /**
     * Integer flag starting at 0; the setter stores any int without checking it.
     */
    private int isGAT = 0;
    /**
     * Neither constructor sets threeLetter, so it stays null until setThreeLetter is called.
     */
    private String  threeLetter;


    /**
     * This field and those after it are set only through setters; both constructors leave them at
     * their defaults.
     */
    private boolean fromNearby;// 是否是附近城市
    private int hotelType;// 酒店类型
    private String location_cityName;// 定位城市名称
    private String cityTimeZone;// 时区
    private String traceToken;// token
    private String jianPin;// 简拼
    private String pinYin;// 全拼
    /**
     * 当前时间
     */
    private long currentTime;

    /**
     * Leaves all strings null, the ints and currentTime at 0, and fromNearby false.
     */
    public CityInfo() {

    }

    /**
     * Fills the six core fields that toString prints; isGAT stays 0 and the remaining fields keep
     * their defaults.
     */
    public CityInfo(String name, String englishName, String fullLetter,
                    String simpleLetter, String id, String countryCode) {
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

    @Override
    public String toString() {
        // Prints only name, englishName, fullLetter, simpleLetter, id and countryCode; the other
        // fields never appear in log output.
        return "CityInfo [name=" + name + ", englishName=" + englishName
                + ", fullLetter=" + fullLetter + ", simpleLetter="
                + simpleLetter + ", id=" + id + ", countryCode=" + countryCode
                + "]";
    }

    /**
     * Orders only by the first character of simpleLetter, upper-cased, so cities with the same
     * initial compare as equal (e.g. "bj" and "BJ" give 0). A null or empty simpleLetter gives 0.
     * If the first character counts as empty in
     * isEmptyValue, the result is 0.
     */
    @Override
    public int compareTo(CityInfo another) {
        // The null and empty checks run first so that substring(0,1) below cannot throw on an
        // empty string. The argument itself must be non-null, or getSimpleLetter throws
        // NullPointerException.
        if (getSimpleLetter() == null || getSimpleLetter().isEmpty()
                || another.getSimpleLetter() == null || another.getSimpleLetter().isEmpty()
                || Utils.isEmptyValue(getSimpleLetter().substring(0,1)) || Utils.isEmptyValue(another.getSimpleLetter().substring(0,1))) {
            return 0;
        }
        // Compares one upper-cased character from each city. For "sh" against "bj",
        // "S".compareTo("B") is 83 minus 66, which is 17, so bj sorts first. Ties keep their input
        // order under a stable sort such as Collections.sort.
        return getSimpleLetter().substring(0, 1).toUpperCase().compareTo(
                another.getSimpleLetter().substring(0, 1).toUpperCase());
    }
}
