/*
 * Answer to the pre-order check, read-only through getters: cancellation texts and types, holding
 * time choices, prices and promotions, vouch data, room and special options, and an error code and
 * message. Lists and maps stay null when the answer omits them, and ints and booleans fall back to
 * 0 and false.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderBeforeResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cancelDesc;
    private String cancelRuleDesc;
    private List<String> cancelRuleOptions;
    private int cancelType;
    private CancelRuleVisualization crv;
    private String ctripChangeDesc;
    private List<DayCtripPromotion> ctripPromotions;
    private List<HoldingTimeItem> defaultOptionsForToday;
    private EntitlementCloudRes entitlementCloudRes;
    private String errorCode;
    private String errorMessage;
    private List<HoldingTimeItem> holdingTimeOptions;
    /**
     * 0 when absent, the same as an explicit zero.
     */
    private int maxBookingNum;
    /**
     * newCancelDesc and newCancelType are separate lists; nothing here ties their lengths or
     * orders together, so a reader pairing them by index must check both sizes.
     */
    private List<String> newCancelDesc;
    private List<Integer> newCancelType;
    private Map<String,Object> passthroughInfo;
    private PrepayRule prepayRule;
    private PriceInfo priceInfo;
    private List<VerifyProductBeforeCreateOrderPrice> priceList;
    private List<RoomOption> roomOptions;
    private List<SpecialOption> specialOptionList;
    private VouchResult vouchResult;
    private VouchSet vouchSet;
    /**
     * Untyped map whose values come back as Object and must be cast by the reader.
     */
    private Map<String, Object> vouchUnifyInfo;
    /**
     * Defaults to false when the flag is missing, so a missing flag and a success look the same.
     */
    private boolean isError;
    private boolean refreshDetailProductInfo;
    private boolean showHoldingTime;
    private boolean vouch;

    public String getCancelDesc() {
        return cancelDesc;
    }

    public String getCancelRuleDesc() {
        return cancelRuleDesc;
    }

    public List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public int getCancelType() {
        return cancelType;
    }

    public CancelRuleVisualization getCrv() {
        return crv;
    }

    public String getCtripChangeDesc() {
        return ctripChangeDesc;
    }

    public List<DayCtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public List<HoldingTimeItem> getDefaultOptionsForToday() {
        return defaultOptionsForToday;
    }

    public EntitlementCloudRes getEntitlementCloudRes() {
        return entitlementCloudRes;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<HoldingTimeItem> getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public int getMaxBookingNum() {
        return maxBookingNum;
    }

    public List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public PrepayRule getPrepayRule() {
        return prepayRule;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public List<VerifyProductBeforeCreateOrderPrice> getPriceList() {
        return priceList;
    }

    public List<RoomOption> getRoomOptions() {
        return roomOptions;
    }

    public List<SpecialOption> getSpecialOptionList() {
        return specialOptionList;
    }

    public VouchResult getVouchResult() {
        return vouchResult;
    }

    public VouchSet getVouchSet() {
        return vouchSet;
    }

    public Map<String, Object> getVouchUnifyInfo() {
        return vouchUnifyInfo;
    }

    public boolean isIsError() {
        return isError;
    }

    public boolean isRefreshDetailProductInfo() {
        return refreshDetailProductInfo;
    }

    public boolean isShowHoldingTime() {
        return showHoldingTime;
    }

    public boolean isVouch() {
        return vouch;
    }
}
