package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Map;

public class VerifyProductBeforeCreateOrderReq implements Serializable {

    private static final long serialVersionUID = 1L;
    private String checkInDate;
    private String checkOutDate;
    private String hotelId;
    private String hotelRoomInfoForGroupDetail;
    private boolean onlyShowHourRoom;
    private String orderTraceId;
    private Map<String,Object> passthroughInfo;
    private String productInfo;
    private int roomHoldingRule;
    private int roomNum;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelRoomInfoForGroupDetail(String hotelRoomInfoForGroupDetail) {
        this.hotelRoomInfoForGroupDetail = hotelRoomInfoForGroupDetail;
    }

    public void setOnlyShowHourRoom(boolean onlyShowHourRoom) {
        this.onlyShowHourRoom = onlyShowHourRoom;
    }

    public void setOrderTraceId(String orderTraceId) {
        this.orderTraceId = orderTraceId;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setRoomHoldingRule(int roomHoldingRule) {
        this.roomHoldingRule = roomHoldingRule;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
