/*
 * Mutable bean of twenty-one String fields describing a device, its network and its location. Each
 * getter and setter just reads or writes one field, so values keep whatever format the caller
 * gives and unset ones are null.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * device节点数据
 */
public class NodeDevice {
    private String osversion;
    /**
     * The underscore is part of the name, so the accessors are getOsversion_a and setOsversion_a.
     */
    private String osversion_a;
    /**
     * Free-form string; DeviceInfoUtil.getScreenResolution joins width and height with 'x', e.g.
     * 1080 and 1920 give "1080x1920", and can return null when no context is set.
     */
    private String screensize;
    private String windowsize;
    /**
     * pixelRatio is the only camel-case name among these fields.
     */
    private String pixelRatio;
    private String brand;
    private String model;
    /**
     * DeviceInfoUtil.getWifiMacAddress returns DEFAULT_MAC instead of null when consent is missing
     * or reading fails, and getDeviceId3 returns an empty string in those cases, so these fields
     * may hold those values.
     */
    private String mac;
    private String imei;
    private String osroot;
    private String carrie;
    private String country;
    private String province;
    private String city;
    private String county;
    private String street;
    /**
     * Coordinates are strings here, while ILocationService reports them as doubles, so formatting,
     * e.g. 31.23 to "31.23", is left to whoever fills them.
     */
    private String lon;
    private String lat;
    private String network;
    /**
     * tokentype and token are stored independently; nothing here keeps them consistent.
     */
    private String tokentype;
    private String token;

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getOsversion_a() {
        return osversion_a;
    }

    public void setOsversion_a(String osversion_a) {
        this.osversion_a = osversion_a;
    }

    public String getScreensize() {
        return screensize;
    }

    public void setScreensize(String screensize) {
        this.screensize = screensize;
    }

    public String getWindowsize() {
        return windowsize;
    }

    public void setWindowsize(String windowsize) {
        this.windowsize = windowsize;
    }

    public String getPixelRatio() {
        return pixelRatio;
    }

    public void setPixelRatio(String pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOsroot() {
        return osroot;
    }

    public void setOsroot(String osroot) {
        this.osroot = osroot;
    }

    public String getCarrie() {
        return carrie;
    }

    public void setCarrie(String carrie) {
        this.carrie = carrie;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getTokentype() {
        return tokentype;
    }

    public void setTokentype(String tokentype) {
        this.tokentype = tokentype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
