/*
 * Mutable serializable response that carries a product's cancel rules and related booking data: a
 * cancel rule description, its selectable options and visual form, a newer cancel description with
 * an int type, per-day promotions, holding-time options, an entitlement result, a VouchResult and
 * a pass-through map. Each of these fields has a getter and setter pair that stores and returns
 * the reference exactly as given, with no copying and no null checks. Because lists are shared by
 * reference, changing an element obtained through a getter changes what every other holder of this
 * response sees.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;
import java.util.Map;

public class ProductVouchPrepayRuleResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cancelRuleDesc;
    /**
     * Options are bare strings kept in the order of the list passed to the setter; duplicates
     * stay, since a List enforces neither uniqueness nor sorting.
     */
    private List<String> cancelRuleOptions;
    private CancelRuleVisualization cancelRuleVisualization;
    private String ctripChangeDesc;
    private List<DayCtripPromotion> ctripPromotions;
    private EntitlementCloudRes entitlementCloudRes;
    /**
     * Null and an empty list are distinct states; the setter stores whichever it is given.
     */
    private List<HoldingTimeItem> holdingTimeOptions;
    private String newCancelDesc;
    /**
     * Primitive int, so an unset type reads as 0 and cannot be told apart from an explicit 0.
     */
    private int newCancelType;
    /**
     * Map values are typed Object; a reader must cast each one and gets ClassCastException if the
     * stored type differs.
     */
    private Map<String,Object> passthroughInfo;
    private VouchResult vouchResult;
    private boolean error;
    private String errorCode;
    private String errorMessage;
    private boolean refreshDetailProductInfo;

    public String getCancelRuleDesc() {
        return cancelRuleDesc;
    }

    public void setCancelRuleDesc(String cancelRuleDesc) {
        this.cancelRuleDesc = cancelRuleDesc;
    }

    public List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public void setCancelRuleOptions(List<String> cancelRuleOptions) {
        this.cancelRuleOptions = cancelRuleOptions;
    }

    public CancelRuleVisualization getCancelRuleVisualization() {
        return cancelRuleVisualization;
    }

    public void setCancelRuleVisualization(CancelRuleVisualization cancelRuleVisualization) {
        this.cancelRuleVisualization = cancelRuleVisualization;
    }

    public String getCtripChangeDesc() {
        return ctripChangeDesc;
    }

    public void setCtripChangeDesc(String ctripChangeDesc) {
        this.ctripChangeDesc = ctripChangeDesc;
    }

    public List<DayCtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public void setCtripPromotions(List<DayCtripPromotion> ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }

    public EntitlementCloudRes getEntitlementCloudRes() {
        return entitlementCloudRes;
    }

    public void setEntitlementCloudRes(EntitlementCloudRes entitlementCloudRes) {
        this.entitlementCloudRes = entitlementCloudRes;
    }

    public List<HoldingTimeItem> getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions) {
        this.holdingTimeOptions = holdingTimeOptions;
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

    public Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public VouchResult getVouchResult() {
        return vouchResult;
    }

    public void setVouchResult(VouchResult vouchResult) {
        this.vouchResult = vouchResult;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRefreshDetailProductInfo(boolean refreshDetailProductInfo) {
        this.refreshDetailProductInfo = refreshDetailProductInfo;
    }
}
