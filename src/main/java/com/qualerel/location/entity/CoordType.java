/*
 * Lists the coordinate systems a location can be expressed in, each carrying a lowercase string
 * that getValue returns.
 */
package com.qualerel.location.entity;

/**
 * 坐标系类型
 */
public enum CoordType {
    /**
     * 自动判断
     */
    AUTO("auto"),

    /**
     * 国际标准坐标系
     */
    WGS84("wgs84"),

    /**
     * 国家测绘局加密偏转坐标系
     */
    GCJ02("gcj02"),

    /**
     * 百度加密坐标系
     */
    BD09LL("bd09ll"),

    /**
     * 百度加密坐标系（墨卡托投影）
     */
    BD09("bd09"),

    /**
     * 未知
     */
    UNKNOWN("unknown");

    /**
     * Assigned only in the constructor, so each constant keeps its string for life.
     */
    private String mValue;

    CoordType(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
