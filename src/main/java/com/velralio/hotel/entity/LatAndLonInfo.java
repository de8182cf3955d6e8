/*
 * Write-only location record: setters store a latitude, a longitude and an int location type, and
 * no getter reads them back. The coordinates are doubles.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class LatAndLonInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private double latitude;
    private int locationType;
    private double longtitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }
}
