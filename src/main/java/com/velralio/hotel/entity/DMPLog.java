/*
 * Serializable log record for brand, city, hotel, user, type, user action and a free parameter
 * map. It is filled through setters only, and the values are read by whatever serializes the
 * object.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.HashMap;

public class DMPLog implements Serializable {

    private static final long serialVersionUID = 1L;
    private String brandId;
    private String cityId;
    private String cityName;
    private String hotelId;
    private String hotelName;
    /**
     * Stored by reference, so entries added to the map after setParams still appear here.
     */
    private HashMap<String,Object> params;
    /**
     * type and userAction are ints and stay 0 unless set.
     */
    private int type;
    private int userAction;
    private String userId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setParams(HashMap<String,Object> params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
