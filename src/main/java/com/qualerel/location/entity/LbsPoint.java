package com.qualerel.location.entity;

/**
 * This class using to define a point of  latitude and longitude .
 */
public class LbsPoint {

    /**
     * the latitude of the point
     */
    public double lat;

    /**
     *  the longitude of the point
     */
    public double lon;

    /**
     * Creates a new instance of LbsPoint Class.
     *
     * @param latitude The latitude.
     * @param longitude The longitude.
     */
    public LbsPoint(double latitude, double longitude) {
        // Values are stored as given, with no range check on latitude or longitude.
        this.lat = latitude;
        this.lon = longitude;
    }
}
