package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * The header picture of a city's hotel list (answer of hotelHeadPic, "headPics").
 */
public class CityHeadPic implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The setters accept any string, including null, and nothing checks that cityId or picUrl is
     * well formed.
     */
    private String cityId;
    private String picUrl;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
