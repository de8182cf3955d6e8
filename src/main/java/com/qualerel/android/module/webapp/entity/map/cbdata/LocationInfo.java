/*
 * Describes a located or chosen place: address parts, region IDs and names, two coordinate pairs,
 * point names and a timestamp, all as Strings.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

public class LocationInfo {
    public String address;
    /**
     * 可空字段，为空将为JSON null
     */
    public String cityCode;
    /**
     * cityId and cityName start empty rather than null, so unset values read as empty strings.
     */
    public String cityId = "";
    public String cityName = "";
    /**
     * Country fields start as China, with ID 1 and code CN, so an unset country reads as China.
     */
    public String countryId = "1";
    public String countryName = "中国";
    public String countryCode = "CN";
    public String street;
    public String destId;
    public String districtId;
    public String districtName;
    public String provinceId;
    public String provinceName;
    public String streetNumber;
    public String provinceCode;
    public String level_2_name;
    public String levle_2_code;
    public String geocodeServerType = "2";
    public String lon;
    // 纬度
    public String lat;
    public String googleLat;
    // 经度
    public String googleLon;
    public String POIName;
    public String destName;
    public String AOIName;
    public String floor;
    public String type;
    public String locateTimestamp;
    public String sceneryId;
    public String sceneryName;
    public String selectCityId;
    public String selectCityName;

}
