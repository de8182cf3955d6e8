/*
 * Request for hotel red packets: public fields plus one-line setters that assign them, covering
 * the hotel, its city and star, the member, customer-status flags, an entrance code and
 * detail-page data. Primitive fields default to 0 or false and keep those values if never set,
 * while unset object fields stay null.
 */
package com.velralio.hotel.entity;

import java.util.ArrayList;

import java.io.Serializable;
import java.util.List;

// Sent as JSON.toJSON(req): the fields are public (there are no getters), and the flags go out as "flags".
public class GetHotelRedPacketsReq implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * filterDatas, isFlashSalePromotion, memberLevel and regionBelong have no setter, so callers
     * assign them directly.
     */
    public List<HotelFilterData> filterDatas;
    public long flags;
    public boolean isFlashSalePromotion;
    public int memberLevel;
    public int regionBelong;
    public boolean appNewCustomer;
    public int entrance;
    private long mFlags;
    public int groupId;
    public String hotelCityId;
    public String hotelDetailRedPacketJson;
    public List<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo;
    public String hotelId;
    public boolean hotelNewCustomer;
    public int hotelStar;
    public String memberId;
    public int newDetailValue;
    public String searchCity;

    public void setAppNewCustomer(boolean appNewCustomer) {
        this.appNewCustomer = appNewCustomer;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    /**
     * Stores the argument in the public flags field, so a value passed here is the one the request
     * carries.
     */
    public void setFlags(long mFlags) {
        this.flags = mFlags;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHotelCityId(String hotelCityId) {
        this.hotelCityId = hotelCityId;
    }

    public void setHotelDetailRedPacketJson(String hotelDetailRedPacketJson) {
        this.hotelDetailRedPacketJson = hotelDetailRedPacketJson;
    }

    /**
     * Keeps the caller's list reference, so adding to that list afterwards changes this request.
     */
    public void setHotelDetailTicketPromotionInfo(List<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo) {
        this.hotelDetailTicketPromotionInfo = hotelDetailTicketPromotionInfo;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelNewCustomer(boolean hotelNewCustomer) {
        this.hotelNewCustomer = hotelNewCustomer;
    }

    public void setHotelStar(int hotelStar) {
        this.hotelStar = hotelStar;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNewDetailValue(int newDetailValue) {
        this.newDetailValue = newDetailValue;
    }

    public void setSearchCity(String searchCity) {
        this.searchCity = searchCity;
    }
}
