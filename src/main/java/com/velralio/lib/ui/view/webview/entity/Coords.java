/*
 * A serializable position passed back to a web page: latitude and longitude as doubles, and
 * accuracy in metres as a float.
 */
package com.velralio.lib.ui.view.webview.entity;

import java.io.Serializable;

/**
 * 返回给页面的坐标：经纬度与精度(米)
 */
public class Coords implements Serializable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    /**
     * Stays 0 until set, and 0 cannot be told apart from an accuracy that was never reported.
     */
    private float accuracy;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
