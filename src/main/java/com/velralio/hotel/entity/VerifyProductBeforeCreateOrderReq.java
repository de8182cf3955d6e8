/*
 * Request body for checking a room product before an order is created. It carries check-in and
 * check-out Calendars, the hotel id, the chosen room and its group info, the room count, a holding
 * rule, a trace id and a free-form passthrough map. Every field is set through a setter, and no
 * getters are declared.
 */
package com.velralio.hotel.entity;

import java.util.Calendar;

import java.io.Serializable;
import java.util.Map;

public class VerifyProductBeforeCreateOrderReq implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 是否走新担保取消规则 */
    private boolean newVouchCancelRule;
    /**
     * Check-in and check-out are separate Calendar objects stored by reference, so a caller that
     * later changes its Calendar also changes this request.
     */
    private Calendar checkInDate;
    private Calendar checkOutDate;
    private String hotelId;
    private RoomGroupInfo hotelRoomInfoForGroupDetail;
    private boolean onlyShowHourRoom;
    private String orderTraceId;
    /**
     * Untyped map stored as given, so keys and value types are not checked at compile time.
     */
    private Map<String,Object> passthroughInfo;
    private Room productInfo;
    /**
     * Both ints stay 0 until their setters are called.
     */
    private int roomHoldingRule;
    private int roomNum;

    public void setCheckInDate(Calendar checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelRoomInfoForGroupDetail(RoomGroupInfo hotelRoomInfoForGroupDetail) {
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

    public void setProductInfo(Room productInfo) {
        this.productInfo = productInfo;
    }

    public void setRoomHoldingRule(int roomHoldingRule) {
        this.roomHoldingRule = roomHoldingRule;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setNewVouchCancelRule(boolean newVouchCancelRule) {
        this.newVouchCancelRule = newVouchCancelRule;
    }
}
