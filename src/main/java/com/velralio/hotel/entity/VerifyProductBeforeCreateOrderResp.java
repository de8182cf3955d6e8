/*
 * Result of the pre-order product check. It carries cancellation options and texts, holding-time
 * choices, the maximum bookable count, prepay and voucher rules, a price summary with a per-date
 * price list, room and special options, error state and a passthrough map. Most fields have a
 * getter and setter pair. errorCode, errorMessage, isError, passthroughInfo and
 * refreshDetailProductInfo have only setters, so other code cannot read them back through this
 * class.
 */
package com.velralio.hotel.entity;

import java.util.Map;

import java.io.Serializable;
import java.util.List;

public class VerifyProductBeforeCreateOrderResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<String> cancelRuleOptions;
    /**
     * Two holding-time lists are kept apart: the defaults for today and the full set of options,
     * both of HoldingTimeItem.
     */
    private List<HoldingTimeItem> defaultOptionsForToday;
    private List<HoldingTimeItem> holdingTimeOptions;
    /**
     * Stays 0 until set, because it is a plain int.
     */
    private int maxBookingNum;
    private List<String> newCancelDesc;
    private List<Integer> newCancelType;
    private PrepayRule prepayRule;
    private PriceInfo priceInfo;
    /**
     * One VerifyProductBeforeCreateOrderPrice per entry, each with its own available date.
     */
    private List<VerifyProductBeforeCreateOrderPrice> priceList;
    private List<RoomOption> roomOptions;
    private List<SpecialOption> specialOptionList;
    private VouchResult vouchResult;
    private VouchSet vouchSet;
    /**
     * Untyped map, so keys and value types are only known where it is filled or read.
     */
    private Map<String, Object> vouchUnifyInfo;
    private boolean showHoldingTime;
    private boolean vouch;
    private String errorCode;
    private String errorMessage;
    /**
     * Its setter is named setIsError, so bean tools that derive property names from setters see
     * this property as isError.
     */
    private boolean isError;
    private Map<String, Object> passthroughInfo;
    private boolean refreshDetailProductInfo;

    /**
     * Getters return the stored list itself, not a copy, so changes made through it alter this
     * response.
     */
    public List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public void setCancelRuleOptions(List<String> cancelRuleOptions) {
        this.cancelRuleOptions = cancelRuleOptions;
    }

    public List<HoldingTimeItem> getDefaultOptionsForToday() {
        return defaultOptionsForToday;
    }

    public void setDefaultOptionsForToday(List<HoldingTimeItem> defaultOptionsForToday) {
        this.defaultOptionsForToday = defaultOptionsForToday;
    }

    public List<HoldingTimeItem> getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions) {
        this.holdingTimeOptions = holdingTimeOptions;
    }

    public int getMaxBookingNum() {
        return maxBookingNum;
    }

    public void setMaxBookingNum(int maxBookingNum) {
        this.maxBookingNum = maxBookingNum;
    }

    public List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public void setNewCancelDesc(List<String> newCancelDesc) {
        this.newCancelDesc = newCancelDesc;
    }

    public List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public void setNewCancelType(List<Integer> newCancelType) {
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

    public List<VerifyProductBeforeCreateOrderPrice> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<VerifyProductBeforeCreateOrderPrice> priceList) {
        this.priceList = priceList;
    }

    public List<RoomOption> getRoomOptions() {
        return roomOptions;
    }

    public void setRoomOptions(List<RoomOption> roomOptions) {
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

    public Map<String, Object> getVouchUnifyInfo() {
        return vouchUnifyInfo;
    }

    public void setVouchUnifyInfo(Map<String, Object> vouchUnifyInfo) {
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

    /**
     * Only writer of the error flag; errorCode and errorMessage are set separately, and nothing
     * here keeps the three consistent.
     */
    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setPassthroughInfo(Map<String, Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setRefreshDetailProductInfo(boolean refreshDetailProductInfo) {
        this.refreshDetailProductInfo = refreshDetailProductInfo;
    }
}
