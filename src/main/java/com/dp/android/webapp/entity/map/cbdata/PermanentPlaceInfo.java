/*
 * Serializable value holder for a city and a province, each with an id and a name. Setters store
 * values as given, including null, while each getter maps null to an empty string, so readers
 * never see null.
 */
package com.dp.android.webapp.entity.map.cbdata;

import java.io.Serializable;

/**
 * 常住信息
 */
public class PermanentPlaceInfo implements Serializable {
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;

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
        return ensureNoNull(this.provinceName);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Shared by all four getters; for example, a cityId that was never set reads back as "".
     */
    private String ensureNoNull(String s) {
        return null == s ? "" : s;
    }
}
