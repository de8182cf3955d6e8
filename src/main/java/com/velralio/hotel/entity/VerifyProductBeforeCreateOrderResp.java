package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class VerifyProductBeforeCreateOrderResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cancelRuleOptions;
    private String defaultOptionsForToday;
    private String holdingTimeOptions;
    private String maxBookingNum;
    private String newCancelDesc;
    private int newCancelType;
    private PrepayRule prepayRule;
    private PriceInfo priceInfo;
    private List<Object> priceList;
    private String roomOptions;
    private List<SpecialOption> specialOptionList;
    private VouchResult vouchResult;
    private VouchSet vouchSet;
    private String vouchUnifyInfo;
    private boolean showHoldingTime;
    private boolean vouch;
    private String errorCode;
    private String errorMessage;
    private boolean isError;
    private String passthroughInfo;
    private boolean refreshDetailProductInfo;

    public String getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public void setCancelRuleOptions(String cancelRuleOptions) {
        this.cancelRuleOptions = cancelRuleOptions;
    }

    public String getDefaultOptionsForToday() {
        return defaultOptionsForToday;
    }

    public void setDefaultOptionsForToday(String defaultOptionsForToday) {
        this.defaultOptionsForToday = defaultOptionsForToday;
    }

    public String getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public void setHoldingTimeOptions(String holdingTimeOptions) {
        this.holdingTimeOptions = holdingTimeOptions;
    }

    public String getMaxBookingNum() {
        return maxBookingNum;
    }

    public void setMaxBookingNum(String maxBookingNum) {
        this.maxBookingNum = maxBookingNum;
    }

    public String getNewCancelDesc() {
        return newCancelDesc;
    }

    public void setNewCancelDesc(String newCancelDesc) {
        this.newCancelDesc = newCancelDesc;
    }

    public int getNewCancelType() {
        return newCancelType;
    }

    public void setNewCancelType(int newCancelType) {
        this.newCancelType = newCancelType;
    }

    public PrepayRule getPrepayRule() {
        return prepayRule;
    }

    public void setPrepayRule(PrepayRule prepayRule) {
        this.prepayRule = prepayRule;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public List<Object> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Object> priceList) {
        this.priceList = priceList;
    }

    public String getRoomOptions() {
        return roomOptions;
    }

    public void setRoomOptions(String roomOptions) {
        this.roomOptions = roomOptions;
    }

    public List<SpecialOption> getSpecialOptionList() {
        return specialOptionList;
    }

    public void setSpecialOptionList(List<SpecialOption> specialOptionList) {
        this.specialOptionList = specialOptionList;
    }

    public VouchResult getVouchResult() {
        return vouchResult;
    }

    public void setVouchResult(VouchResult vouchResult) {
        this.vouchResult = vouchResult;
    }

    public VouchSet getVouchSet() {
        return vouchSet;
    }

    public void setVouchSet(VouchSet vouchSet) {
        this.vouchSet = vouchSet;
    }

    public String getVouchUnifyInfo() {
        return vouchUnifyInfo;
    }

    public void setVouchUnifyInfo(String vouchUnifyInfo) {
        this.vouchUnifyInfo = vouchUnifyInfo;
    }

    public boolean isShowHoldingTime() {
        return showHoldingTime;
    }

    public void setShowHoldingTime(boolean showHoldingTime) {
        this.showHoldingTime = showHoldingTime;
    }

    public boolean isVouch() {
        return vouch;
    }

    public void setVouch(boolean vouch) {
        this.vouch = vouch;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setPassthroughInfo(String passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setRefreshDetailProductInfo(boolean refreshDetailProductInfo) {
        this.refreshDetailProductInfo = refreshDetailProductInfo;
    }
}
