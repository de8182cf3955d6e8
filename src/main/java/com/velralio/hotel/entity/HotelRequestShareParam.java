package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelRequestShareParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String appName;
    private boolean cityName;
    private int commentScore;
    private String hotelAddress;
    private String hotelId;
    private boolean hotelName;
    private String minPriceSubCoupon;
    private int pageSource;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCityName(boolean cityName) {
        this.cityName = cityName;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(boolean hotelName) {
        this.hotelName = hotelName;
    }

    public void setMinPriceSubCoupon(String minPriceSubCoupon) {
        this.minPriceSubCoupon = minPriceSubCoupon;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }
}
