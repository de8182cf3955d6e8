/*
 * Describes a place to show the user, derived from a location: ids and names from country down to
 * district plus a scenic area, a type code, China and overseas flags, coordinates, time, cache
 * flag and the underlying LocationInfo. getShowName, getForeignName, getForeignId and
 * getForeignType each pick a value by precedence from these fields, and the foreign ones return ""
 * whenever isChina is true. Outside this class the fields are written only through the nested
 * Builder, and plain getters map null strings to "".
 */
package com.qualerel.location.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PlaceInfo implements Serializable {
    /**
     * Values for mType; getType returns one of these unless the builder stored some other int.
     */
    public static final int TYPE_SDK = 0;// sdk返回
    public static final int TYPE_CITY = 1;// 城市
    public static final int TYPE_DISTRICT = 2;// 县区
    public static final int TYPE_FOREIGN = 3;// 国外

    private LocationInfo mLocationInfo;
    private double mLatitude;
    private double mLongitude;
    /**
     * 当前地点的类型
     */
    private int mType = TYPE_SDK;

    private String mCountryId;
    private String mCountryName;
    private String mProvinceId;
    private String mProvinceName;
    private String mCityId;
    private String mCityName;
    private String mDistrictId;
    private String mDistrictName;
    private String mSceneryId;// 景区id
    private String mSceneryName;// 景区名称

    private String mShowName; // 当前地点显示的名称
    /**
     * Defaults to true, so the foreign getters return "" until the builder calls isChina(false);
     * mIsOversea is set independently and no method here consults it.
     */
    private boolean mIsChina = true; // 是否中国
    private boolean mIsOversea = false;// 是否海外

    private long mLocationTime; // 定位时间
    private boolean mIsCache; // 是否是缓存

    public String getShowName() {
        // A non-empty explicit show name wins over everything; TextUtils.isEmpty treats null and
        // "" alike, so an empty show name falls through.
        if (!TextUtils.isEmpty(mShowName)) {
            return mShowName;
        }

        // SDK, city, district and unrecognised types all show the city name; only TYPE_FOREIGN
        // uses getForeignName. For example type 3 with city "" and country "X" shows "X" when
        // isChina is false, but "" when it is left true.
        switch (mType) {
            case TYPE_SDK:
                return mCityName == null ? "" : mCityName;
            case TYPE_CITY:
                return mCityName == null ? "" : mCityName;
            case TYPE_DISTRICT:
                return mCityName == null ? "" : mCityName;
            case TYPE_FOREIGN:
                String placeName = getForeignName();
                return placeName == null ? "" : placeName;
            default:
                return mCityName == null ? "" : mCityName;
        }
    }

    /**
     * 是否中国地区
     *
     * @return true-国内地区，false-港澳台及海外地区
     */
    public boolean isChina() {
        return mIsChina;
    }

    /**
     * 是否在港澳台及海外
     *
     * @return true-在港澳台及海外，false-在国内
     */
    public boolean isOversea() {
        return mIsOversea;
    }

    public String getForeignName() {
        if (isChina()) {
            return "";
        }

        // City name takes precedence over country name.
        if (!TextUtils.isEmpty(mCityName)) {
            return mCityName;
        }

        if (!TextUtils.isEmpty(mCountryName)) {
            return mCountryName;
        }

        return "";
    }

    public String getForeignId() {
        if (isChina()) {
            return "";
        }

        // Same precedence as getForeignName, applied to ids: city id first, then country id.
        if (!TextUtils.isEmpty(mCityId)) {
            return mCityId;
        }

        if (!TextUtils.isEmpty(mCountryId)) {
            return mCountryId;
        }

        return "";
    }


    public LocationInfo getLocationInfo() {
        // Created lazily and stored, so repeated calls return one object and never null; a value
        // set through the builder is replaced only when it is null.
        if (mLocationInfo == null) {
            mLocationInfo = new LocationInfo();
        }

        return mLocationInfo;
    }

    /**
     * 地点类型，1-城市、2-县区、3-国外、0-到sdk为止
     *
     * @return 返回地点类型
     */
    public int getType() {
        return mType;
    }


    public String getCountryName() {
        return ensureNotNull(mCountryName);
    }

    public String getCountryId() {
        return ensureNotNull(mCountryId);
    }

    public String getProvinceName() {
        return ensureNotNull(mProvinceName);
    }

    public String getProvinceId() {
        return ensureNotNull(mProvinceId);
    }

    public String getCityName() {
        return ensureNotNull(mCityName);
    }

    public String getCityId() {
        return ensureNotNull(mCityId);
    }

    public String getDistrictName() {
        return ensureNotNull(mDistrictName);
    }

    public String getDistrictId() {
        return ensureNotNull(mDistrictId);
    }

    /**
     * 获取景区，默认为空
     *
     * @return 景区名
     */
    public String getSceneryName() {

        return ensureNotNull(mSceneryName);
    }

    /**
     * 获取景区id，默认为空
     *
     * @return 景区id
     */
    public String getSceneryId() {

        return ensureNotNull(mSceneryId);
    }

    /**
     * Tells which id getForeignId would return: "1" for a city id, "2" for a country id alone, ""
     * for neither or inside China. For example cityId "" and countryId "7" give "2".
     */
    public String getForeignType() {
        if (isChina()) {
            return "";
        }

        if (!TextUtils.isEmpty(mCityId)) {
            return "1";
        }

        if (!TextUtils.isEmpty(mCountryId)) {
            return "2";
        }

        return "";
    }

    public long getLocationTime() {
        return mLocationTime;
    }

    public boolean isCache() {
        return mIsCache;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    private String ensureNotNull(String pStr) {
        return (pStr == null ? "" : pStr);
    }

    /**
     * Mutates one PlaceInfo from construction on; build hands out that same object.
     */
    public static class Builder {
        private PlaceInfo mPlaceInfo;

        public Builder() {
            mPlaceInfo = new PlaceInfo();
        }

        public Builder(PlaceInfo pInfo) {
            // Created before the null check, so a null source yields a builder with default
            // values.
            mPlaceInfo = new PlaceInfo();

            if (pInfo == null) {
                return;
            }

            // The LocationInfo reference is shared between source and copy, not duplicated.
            mPlaceInfo.mLocationInfo = pInfo.mLocationInfo;
            mPlaceInfo.mLatitude = pInfo.mLatitude;
            mPlaceInfo.mLongitude = pInfo.mLongitude;
            mPlaceInfo.mType = pInfo.mType;
            mPlaceInfo.mCountryId = pInfo.mCountryId;
            mPlaceInfo.mCountryName = pInfo.mCountryName;
            mPlaceInfo.mProvinceId = pInfo.mProvinceId;
            mPlaceInfo.mProvinceName = pInfo.mProvinceName;
            mPlaceInfo.mCityId = pInfo.mCityId;
            mPlaceInfo.mCityName = pInfo.mCityName;
            mPlaceInfo.mDistrictId = pInfo.mDistrictId;
            mPlaceInfo.mDistrictName = pInfo.mDistrictName;
            mPlaceInfo.mSceneryId = pInfo.mSceneryId;
            mPlaceInfo.mSceneryName = pInfo.mSceneryName;
            mPlaceInfo.mShowName = pInfo.mShowName;
            mPlaceInfo.mIsChina = pInfo.mIsChina;
            mPlaceInfo.mIsOversea = pInfo.mIsOversea;
            mPlaceInfo.mIsCache = pInfo.mIsCache;
            mPlaceInfo.mLocationTime = pInfo.mLocationTime;
        }

        public Builder locationInfo(LocationInfo pInfo) {
            mPlaceInfo.mLocationInfo = pInfo;

            return this;
        }

        public Builder type(int pType) {
            // No validation: values outside 0 to 3 are stored and make getShowName fall back to
            // the city name.
            mPlaceInfo.mType = pType;

            return this;
        }

        public Builder latitude(double pLatitude) {
            mPlaceInfo.mLatitude = pLatitude;

            return this;
        }

        public Builder longitude(double pLongitude) {
            mPlaceInfo.mLongitude = pLongitude;

            return this;
        }

        public Builder countryName(String pName) {
            mPlaceInfo.mCountryName = pName;

            return this;
        }

        public Builder countryId(String pId) {
            mPlaceInfo.mCountryId = pId;

            return this;
        }

        public Builder provinceName(String pName) {
            mPlaceInfo.mProvinceName = pName;

            return this;
        }

        public Builder provinceId(String pId) {
            mPlaceInfo.mProvinceId = pId;

            return this;
        }

        public Builder cityName(String pName) {
            mPlaceInfo.mCityName = pName;

            return this;
        }

        public Builder cityId(String pId) {
            mPlaceInfo.mCityId = pId;

            return this;
        }

        public Builder districtName(String pName) {
            mPlaceInfo.mDistrictName = pName;

            return this;
        }

        public Builder districtId(String pId) {
            mPlaceInfo.mDistrictId = pId;

            return this;
        }

        /**
         * 设置景区
         *
         * @param pName 景区名
         * @return 返回构造器
         */
        public Builder sceneryName(String pName) {
            mPlaceInfo.mSceneryName = pName;

            return this;
        }

        /**
         * 设置景区id
         *
         * @param pId 景区id
         * @return 返回构造器
         */
        public Builder sceneryId(String pId) {
            mPlaceInfo.mSceneryId = pId;

            return this;
        }

        public Builder showName(String pName) {
            // When non-empty, overrides the type-based choice in getShowName.
            mPlaceInfo.mShowName = pName;

            return this;
        }

        public Builder isChina(boolean pIsChina) {
            // Must be set false for the foreign getters to return anything but "".
            mPlaceInfo.mIsChina = pIsChina;

            return this;
        }

        public Builder isOversea(boolean pIsOversea) {
            mPlaceInfo.mIsOversea = pIsOversea;

            return this;
        }

        public Builder locationTime(long pTime) {
            mPlaceInfo.mLocationTime = pTime;

            return this;
        }

        public Builder isCache(boolean pIsCache) {
            mPlaceInfo.mIsCache = pIsCache;

            return this;
        }

        public PlaceInfo build() {
            // Returns the internal instance; later setter calls still change it.
            return mPlaceInfo;
        }
    }
}
