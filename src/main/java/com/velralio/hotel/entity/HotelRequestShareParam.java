package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelRequestShareParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String appName;
    private String checkInDate;
    private String checkOutDate;
    private boolean cityName;
    private int commentScore;
    private String hotelAddress;
    private int hotelId;
    private boolean hotelName;
    private String minPriceSubCoupon;
    private int pageSource;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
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

    public void setHotelId(int hotelId) {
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
