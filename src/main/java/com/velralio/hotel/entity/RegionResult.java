/*
 * Serializable region or search-suggestion result that keeps several values twice: once as a
 * public field (regionId, parentNameCn, sugOrigin and others) and once as a private m-prefixed
 * twin, which the matching getters and setters use. convertRegionCommonData copies values between
 * each pair, and getRegionNameString builds display text from the name pairs. If only a public
 * field was filled, its getter returns the default until convertRegionCommonData copies the value
 * across. Entries can nest through subSugList.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class RegionResult implements Serializable {

    private static final long serialVersionUID = 1L;
    public String composedName;
    public int filterId;
    public String parentId;
    public String parentNameCn;
    public String regionId;
    public String regionNameCn;
    public int regionShowType;
    public int regionType;
    public String sugActInfo;
    public String sugEn;
    public int sugOrigin;
    private String address;
    private String cityId;
    private String cityName;
    private String cityTimeZone;
    private String countryCode;
    private String distance;
    /**
     * Read by getFilterId. It has no setter, so among this class's methods only
     * convertRegionCommonData changes it, taking filterId when this value is 0.
     */
    private int mFilterId;
    private int filterType;
    private int gatCity;
    private List<Integer> highLightIndexs;
    private int hmt;
    private int hotelType;
    private int locationType;
    private String mallName;
    private String minPrice;
    private int newFilterType;
    private String mParentId;
    private String mParentNameCn;
    private String mRegionId;
    private String mRegionNameCn;
    private int mRegionType;
    private String regionTypeName;
    private String score;
    private String starName;
    /**
     * Child suggestions of the same type; convertRegionCommonData does not descend into them, so
     * each child needs its own call before its getters agree with its public fields.
     */
    private List<RegionResult> subSugList;
    private String mSugActInfo;
    private int mSugOrigin;
    private boolean adHotel;
    private boolean regionPoiType;
    private String mComposedName;
    private String regionNewId;

    public String getAddress() {
        return address;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityTimeZone() {
        return cityTimeZone;
    }

    public void setCityTimeZone(String cityTimeZone) {
        this.cityTimeZone = cityTimeZone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDistance() {
        return distance;
    }

    public int getFilterId() {
        return mFilterId;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getGatCity() {
        return gatCity;
    }

    public void setGatCity(int gatCity) {
        this.gatCity = gatCity;
    }

    public List<Integer> getHighLightIndexs() {
        return highLightIndexs;
    }

    public int getHmt() {
        return hmt;
    }

    public void setHmt(int hmt) {
        this.hmt = hmt;
    }

    public int getHotelType() {
        return hotelType;
    }

    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public int getNewFilterType() {
        return newFilterType;
    }

    public String getParentId() {
        return mParentId;
    }

    /**
     * Writes only the private twin; the public parentId keeps its old value until
     * convertRegionCommonData runs and copies this value over it. The other m-backed setters work
     * the same way.
     */
    public void setParentId(String mParentId) {
        this.mParentId = mParentId;
    }

    public String getParentNameCn() {
        return mParentNameCn;
    }

    public void setParentNameCn(String mParentNameCn) {
        this.mParentNameCn = mParentNameCn;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public void setRegionId(String mRegionId) {
        this.mRegionId = mRegionId;
    }

    public String getRegionNameCn() {
        return mRegionNameCn;
    }

    public void setRegionNameCn(String mRegionNameCn) {
        this.mRegionNameCn = mRegionNameCn;
    }

    public int getRegionType() {
        return mRegionType;
    }

    public void setRegionType(int mRegionType) {
        this.mRegionType = mRegionType;
    }

    public String getRegionTypeName() {
        return regionTypeName;
    }

    public String getScore() {
        return score;
    }

    public String getStarName() {
        return starName;
    }

    public List<RegionResult> getSubSugList() {
        return subSugList;
    }

    public void setSubSugList(List<RegionResult> subSugList) {
        this.subSugList = subSugList;
    }

    public String getSugActInfo() {
        return mSugActInfo;
    }

    public void setSugActInfo(String mSugActInfo) {
        this.mSugActInfo = mSugActInfo;
    }

    public int getSugOrigin() {
        return mSugOrigin;
    }

    public void setSugOrigin(int mSugOrigin) {
        this.mSugOrigin = mSugOrigin;
    }

    public boolean isAdHotel() {
        return adHotel;
    }

    public boolean isRegionPoiType() {
        return regionPoiType;
    }

    /**
     * No getter reads mComposedName; the value set here reaches the public composedName field only
     * through convertRegionCommonData.
     */
    public void setComposedName(String mComposedName) {
        this.mComposedName = mComposedName;
    }

    public void setRegionNewId(String regionNewId) {
        this.regionNewId = regionNewId;
    }

    /**
     * Brings the common region fields into one state: each value read through its getter
     * (mRegionId, ...) and the public field of the same name (regionId, ...) end up equal, the
     * getter's value winning when both are set. Returns this result.
     */
    public RegionResult convertRegionCommonData() {
        // String pairs treat only null as unset: with mComposedName null and composedName "Mall
        // A", both become "Mall A", while any non-null m-value is kept.
        mComposedName = mComposedName != null ? mComposedName : composedName;
        // The m-field is settled before the public one is overwritten; swapping these two steps
        // would erase the public value before it could serve as the fallback.
        composedName = mComposedName;
        // Int pairs treat 0 as unset: mFilterId 0 with filterId 5 gives 5 in both, and mFilterId 3
        // with filterId 5 gives 3 in both, so an m-value of 0 never overrides a non-zero public
        // value.
        mFilterId = mFilterId != 0 ? mFilterId : filterId;
        filterId = mFilterId;
        mParentId = mParentId != null ? mParentId : parentId;
        parentId = mParentId;
        mParentNameCn = mParentNameCn != null ? mParentNameCn : parentNameCn;
        parentNameCn = mParentNameCn;
        mRegionId = mRegionId != null ? mRegionId : regionId;
        regionId = mRegionId;
        mRegionNameCn = mRegionNameCn != null ? mRegionNameCn : regionNameCn;
        regionNameCn = mRegionNameCn;
        mRegionType = mRegionType != 0 ? mRegionType : regionType;
        regionType = mRegionType;
        mSugActInfo = mSugActInfo != null ? mSugActInfo : sugActInfo;
        sugActInfo = mSugActInfo;
        mSugOrigin = mSugOrigin != 0 ? mSugOrigin : sugOrigin;
        sugOrigin = mSugOrigin;
        // Returning this allows chaining, as in result.convertRegionCommonData().getRegionId().
        return this;
    }

    /** The region's name followed by its parent's (the city), joined by separator; the name alone when it has no other parent. */
    public String getRegionNameString(String separator) {
        String name = mRegionNameCn != null ? mRegionNameCn : regionNameCn != null ? regionNameCn : "";
        // Unlike the name, the parent gets no "" default and may stay null; the test below treats
        // null the same as empty.
        String parent = mParentNameCn != null ? mParentNameCn : parentNameCn;
        // With name "North", parent "Metro" and separator ", ", the result is "North, Metro"; a
        // parent of "North", empty or null gives just "North"; no name but parent "Metro" gives ",
        // Metro". equals is case-sensitive, so "north" counts as a different parent.
        return parent == null || parent.length() == 0 || parent.equals(name) ? name : name + separator + parent;
    }
}
