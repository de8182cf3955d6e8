/*
 * Serializable bean describing a city as a chain of id and name pairs for the city itself, its
 * country, province and area, plus a separate display name and a Long id. Accessors only copy
 * values, so any level of the chain may be null and nothing checks that ids and names match.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 首页城市表
 */
public class HomePageCity implements Serializable {

    private Long id;
    private String cityId;
    /**
     * cityName and displayName are set separately; nothing here derives the display text from the
     * name.
     */
    private String cityName;
    private String displayName;
    private String countryId;
    private String countryName;
    /**
     * Each id and name pair is independent, e.g. provinceId may be set while provinceName stays
     * null.
     */
    private String provinceId;
    private String provinceName;
    private String areaId;
    private String areaName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
