/*
 * Holds a latitude and longitude as doubles, with plain getters and setters and no range check.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * A located point (degrees) as the hotel requests send it.
 */
public class GPSPoint implements Serializable {

    private static final long serialVersionUID = 1L;
    private double latitude;
    private double longitude;

    /**
     * Leaves both coordinates at 0.0, which is itself a valid point, so an unset GPSPoint cannot
     * be told apart from one at 0, 0.
     */
    public GPSPoint() {
    }

    public GPSPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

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
}
