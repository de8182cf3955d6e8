/*
 * Request built before an order is created. The caller sets dates, room and guest counts, hotel
 * id, product, promotions, trace ids and flags through setters, and only the entitlement and the
 * room count can be read back.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.util.Calendar;

import com.velralio.hotel.request.EntitlementCloud;
import java.io.Serializable;
import java.util.Map;

public class OrderBeforeReq implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 是否走新担保取消规则 */
    private boolean newVouchCancelRule;
    /**
     * No setter is declared for it, so it stays null unless filled from outside the declared
     * methods.
     */
    private EntitlementCloud entitlementCloud;
    private int roomNum;
    /**
     * Both Calendars are stored by reference, so changing a passed Calendar afterwards changes
     * this request too.
     */
    private Calendar checkInDate;
    private Calendar checkOutDate;
    private List<DayCtripPromotion> ctripPromotionList;
    private int guestNum;
    private String hotelId;
    private InternationalBookInfo internationalBookInfo;
    /**
     * Int fields such as invokeStep and roomHoldingRule default to 0 when their setters are never
     * called, which looks the same as an explicit 0.
     */
    private int invokeStep;
    private boolean onlyShowHourRoom;
    private String orderTraceId;
    /**
     * Opaque key-value data kept as given; every Object value must itself be serializable, or Java
     * serialization of the request fails.
     */
    private Map<String,Object> passthroughInfo;
    private Room productInfo;
    private int roomHoldingRule;
    private String searchTraceId;
    private boolean selectFreeRoom;

    public EntitlementCloud getEntitlementCloud() {
        return entitlementCloud;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setCheckInDate(Calendar checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCtripPromotionList(List<DayCtripPromotion> ctripPromotionList) {
        this.ctripPromotionList = ctripPromotionList;
    }

    public void setGuestNum(int guestNum) {
        this.guestNum = guestNum;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setInternationalBookInfo(InternationalBookInfo internationalBookInfo) {
        this.internationalBookInfo = internationalBookInfo;
    }

    public void setInvokeStep(int invokeStep) {
        this.invokeStep = invokeStep;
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

    public void setSearchTraceId(String searchTraceId) {
        this.searchTraceId = searchTraceId;
    }

    public void setSelectFreeRoom(boolean selectFreeRoom) {
        this.selectFreeRoom = selectFreeRoom;
    }

    public void setNewVouchCancelRule(boolean newVouchCancelRule) {
        this.newVouchCancelRule = newVouchCancelRule;
    }
}
