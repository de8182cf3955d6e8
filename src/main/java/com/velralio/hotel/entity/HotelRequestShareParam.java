/*
 * Collects what a share request needs about one hotel: id, name, address, city, stay dates, score,
 * a lowest-price text and the page that started the share. Each field has a setter and none has a
 * getter, so a caller fills the object and it is then serialized. Dates and price are plain
 * strings with no format check here.
 */
package com.velralio.hotel.entity;

import java.math.BigDecimal;

import java.io.Serializable;

public class HotelRequestShareParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String appName;
    private String checkInDate;
    private String checkOutDate;
    private String cityName;
    /**
     * BigDecimal keeps a score such as 4.8 exact, where a double would hold only a close binary
     * approximation.
     */
    private BigDecimal commentScore;
    private String hotelAddress;
    private String hotelId;
    private String hotelName;
    private String minPriceSubCoupon;
    /**
     * A numeric source code stored as given, with no range check; it stays 0 when unset.
     */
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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommentScore(BigDecimal commentScore) {
        this.commentScore = commentScore;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setMinPriceSubCoupon(String minPriceSubCoupon) {
        this.minPriceSubCoupon = minPriceSubCoupon;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }
}
