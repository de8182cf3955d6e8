package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PartProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<AdditionInfo> additionInfoList;
    private String breakfastNum;
    private String ctripPromotions;
    private String newCancelDesc;
    private int newCancelType;
    private Map<String,Object> passthroughInfo;
    private int payType;
    private String priceInfo;
    private String productPromotions;
    private String roomTypeName;
    private VouchResult vouchResult;
    private VouchSet vouchSet;

    public void setAdditionInfoList(List<AdditionInfo> additionInfoList) {
        this.additionInfoList = additionInfoList;
    }

    public void setBreakfastNum(String breakfastNum) {
        this.breakfastNum = breakfastNum;
    }

    public void setCtripPromotions(String ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }

    public void setNewCancelDesc(String newCancelDesc) {
        this.newCancelDesc = newCancelDesc;
    }

    public void setNewCancelType(int newCancelType) {
        this.newCancelType = newCancelType;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPriceInfo(String priceInfo) {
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
