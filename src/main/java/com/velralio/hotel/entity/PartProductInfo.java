/*
 * Write-only subset of a product's data: room type name, breakfast count, pay type, price info,
 * promotions, cancellation lists, vouch data, addition infos and a passthrough map. Each is set
 * one by one through setters, and no getter is declared.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PartProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<RoomAdditionInfo> additionInfoList;
    /**
     * The breakfast count is kept as a String, not a number, so it passes through exactly as
     * given.
     */
    private String breakfastNum;
    private List<DayCtripPromotion> ctripPromotions;
    private List<String> newCancelDesc;
    /**
     * Cancel descriptions and types are separate lists; the setters store each as given without
     * checking that their sizes match.
     */
    private List<Integer> newCancelType;
    /**
     * Every Object value in this map must be serializable, or Java serialization of the whole
     * object fails.
     */
    private Map<String,Object> passthroughInfo;
    /**
     * Defaults to 0 when setPayType is never called.
     */
    private int payType;
    private PriceInfo priceInfo;
    private String productPromotions;
    private String roomTypeName;
    private VouchResult vouchResult;
    private VouchSet vouchSet;

    public void setAdditionInfoList(List<RoomAdditionInfo> additionInfoList) {
        this.additionInfoList = additionInfoList;
    }

    public void setBreakfastNum(String breakfastNum) {
        this.breakfastNum = breakfastNum;
    }

    public void setCtripPromotions(List<DayCtripPromotion> ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }

    public void setNewCancelDesc(List<String> newCancelDesc) {
        this.newCancelDesc = newCancelDesc;
    }

    public void setNewCancelType(List<Integer> newCancelType) {
        this.newCancelType = newCancelType;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setProductPromotions(String productPromotions) {
        this.productPromotions = productPromotions;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setVouchResult(VouchResult vouchResult) {
        this.vouchResult = vouchResult;
    }

    public void setVouchSet(VouchSet vouchSet) {
        this.vouchSet = vouchSet;
    }
}
