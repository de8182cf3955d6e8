package com.velralio.hotel.entity;

import java.io.Serializable;

public class GenerateHotelOrderResp implements Serializable {

    public static final String canUseRoomCoupon = "canUseRoomCoupon";
    private static final long serialVersionUID = 1L;
    private String appraisePriceGather;
    private String checkResultInfo;
    private String continueResultInfo;
    private int createFailSpecialType;
    private String ctripDiscountMoney;
    private String ctripPromotionPriceInfo;
    private String customerServicePhone;
    private String depositCheckResultInfo;
    private DupOrderOp dupOrderOp;
    private String elongOrderId;
    private String entitleErrorInfo;
    private String errorCode;
    private String errorMessage;
    private String freeRefundPrice;
    private String insurancePrice;
    private String isNewPaymentFlow;
    private boolean isSucceed;
    private MileageOffset mileageOffset;
    private String orderNo;
    private String passthroughInfo;
    private int payAmount;
    private String repeatOrderDesc;
    private String repeatOrderNo;
    private boolean canForceCreateRepeatOrder;
    private boolean isError;
    private boolean isPrePay;
    private boolean isVouch;
    private boolean refreshDetailProductInfo;

    public String getAppraisePriceGather() {
        return appraisePriceGather;
    }

    public String getCheckResultInfo() {
        return checkResultInfo;
    }

    public String getContinueResultInfo() {
        return continueResultInfo;
    }

    public int getCreateFailSpecialType() {
        return createFailSpecialType;
    }

    public String getCtripDiscountMoney() {
        return ctripDiscountMoney;
    }

    public String getCtripPromotionPriceInfo() {
        return ctripPromotionPriceInfo;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public String getDepositCheckResultInfo() {
        return depositCheckResultInfo;
    }

    public DupOrderOp getDupOrderOp() {
        return dupOrderOp;
    }

    public String getElongOrderId() {
        return elongOrderId;
    }

    public String getEntitleErrorInfo() {
        return entitleErrorInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFreeRefundPrice() {
        return freeRefundPrice;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public String getIsNewPaymentFlow() {
        return isNewPaymentFlow;
    }

    public boolean getIsSucceed() {
        return isSucceed;
    }

    public MileageOffset getMileageOffset() {
        return mileageOffset;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassthroughInfo() {
        return passthroughInfo;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getRepeatOrderDesc() {
        return repeatOrderDesc;
    }

    public String getRepeatOrderNo() {
        return repeatOrderNo;
    }

    public boolean isCanForceCreateRepeatOrder() {
        return canForceCreateRepeatOrder;
    }

    public boolean isIsError() {
        return isError;
    }

    public boolean isIsPrePay() {
        return isPrePay;
    }

    public boolean isIsVouch() {
        return isVouch;
    }

    public boolean isRefreshDetailProductInfo() {
        return refreshDetailProductInfo;
    }
}
