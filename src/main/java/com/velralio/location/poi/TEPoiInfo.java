/*
 * One point-of-interest search hit: its coordinates, its distance from the search centre, and its
 * name, address and phone. Every field stays 0 or null until its setter is called.
 */
package com.velralio.location.poi;

/**
 * POI 搜索结果的一项，distance 为距搜索中心的米数
 */
public class TEPoiInfo {
    private double latitude;
    private double longitude;
    /**
     * Whole metres only, so any fraction of a metre is lost before it is stored here.
     */
    private int distance;
    private String poiName;
    private String poiAddress;
    private String poiPhone;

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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public String getPoiPhone() {
        return poiPhone;
    }

    public void setPoiPhone(String poiPhone) {
        this.poiPhone = poiPhone;
    }
}
