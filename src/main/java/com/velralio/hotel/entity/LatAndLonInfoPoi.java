/*
 * Holds a POI latitude and longitude as doubles, read and written by fastjson.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LatAndLonInfoPoi implements Serializable {
    /**
     * POI-纬度
     */
    private double Latitude;
    /**
     * POI-经度
     */
    private double Longtitude;

    /**
     * The JSON key is the literal Longtitude on both accessors. Both doubles default to 0.0 when
     * their key is absent.
     */
    @JSONField(name = "Longtitude")
    public double getLongtitude() {
        return Longtitude;
    }

    @JSONField(name = "Longtitude")
    public void setLongtitude(double Longtitude) {
        this.Longtitude = Longtitude;
    }

    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    @JSONField(name = "Latitude")
    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }
}
