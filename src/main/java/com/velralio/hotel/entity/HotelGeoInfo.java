/*
 * Serializable pair of public double coordinates, lat and lng, both 0.0 by default.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelGeoInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public double lat;
    public double lng;
}
