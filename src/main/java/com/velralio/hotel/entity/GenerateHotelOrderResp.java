/*
 * Holds the result of an order-creation call: success and error flags with a code and message, the
 * new order number and related ids, prices and amounts, payment-mode flags, and nested check,
 * continue, deposit and duplicate-order details. canUseRoomCoupon is a public field that starts
 * true, so unless something overwrites it room coupons read as allowed. Most fields are private
 * and exposed through a getter only.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.math.BigDecimal;

import java.io.Serializable;
import java.util.Map;

public class GenerateHotelOrderResp implements Serializable {

    /** 本单可否使用房券 */
    public boolean canUseRoomCoupon = true;
    private static final long serialVersionUID = 1L;
    private AppraisePriceGather appraisePriceGather;
    private HotelOrderCheckResultInfo checkResultInfo;
    private HotelOrderContinueResultInfo continueResultInfo;
    /**
     * An int with no meaning defined in this class; it reads 0 when never set.
     */
    private int createFailSpecialType;
    /**
     * Amounts use three types here: ctripDiscountMoney is a double, payAmount an int, and
     * freeRefundPrice and insurancePrice are BigDecimal, which can also be null, so combining them
     * needs explicit conversion.
     */
    private double ctripDiscountMoney;
    private List<DayCtripPromotion> ctripPromotionPriceInfo;
    private String customerServicePhone;
    private DepositCheckResultInfo depositCheckResultInfo;
    private DupOrderOp dupOrderOp;
    /**
     * elongOrderId is a String while orderNo is a long; the two are stored and returned
     * independently, with no link kept between them.
     */
    private String elongOrderId;
    private EntitleErrorInfo entitleErrorInfo;
    private String errorCode;
    private String errorMessage;
    private BigDecimal freeRefundPrice;
    private BigDecimal insurancePrice;
    private boolean isNewPaymentFlow;
    private boolean isSucceed;
    private MileageOffset mileageOffset;
    /**
     * orderNo and repeatOrderNo are longs that default to 0, so 0 is what a reader sees when no
     * number was set.
     */
    private long orderNo;
    /**
     * The getter returns this same Map reference, so a caller that changes the returned map
     * changes this response.
     */
    private Map<String,Object> passthroughInfo;
    private int payAmount;
    private String repeatOrderDesc;
    private long repeatOrderNo;
    private boolean canForceCreateRepeatOrder;
    private boolean isError;
    private boolean isPrePay;
    private boolean isVouch;
    private boolean refreshDetailProductInfo;

    public AppraisePriceGather getAppraisePriceGather() {
        return appraisePriceGather;
    }

    public HotelOrderCheckResultInfo getCheckResultInfo() {
        return checkResultInfo;
    }

    public HotelOrderContinueResultInfo getContinueResultInfo() {
        return continueResultInfo;
    }

    public int getCreateFailSpecialType() {
        return createFailSpecialType;
    }

    public double getCtripDiscountMoney() {
        return ctripDiscountMoney;
    }

    public List<DayCtripPromotion> getCtripPromotionPriceInfo() {
        return ctripPromotionPriceInfo;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public DepositCheckResultInfo getDepositCheckResultInfo() {
        return depositCheckResultInfo;
    }

    public DupOrderOp getDupOrderOp() {
        return dupOrderOp;
    }

    public String getElongOrderId() {
        return elongOrderId;
    }

    public EntitleErrorInfo getEntitleErrorInfo() {
        return entitleErrorInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BigDecimal getFreeRefundPrice() {
        return freeRefundPrice;
    }

    public BigDecimal getInsurancePrice() {
        return insurancePrice;
    }

    /**
     * Under JavaBeans naming, getIsNewPaymentFlow and getIsSucceed expose properties named
     * isNewPaymentFlow and isSucceed, while isIsError, isIsPrePay and isIsVouch expose isError,
     * isPrePay and isVouch; renaming any of these accessors renames its property.
     */
    public boolean getIsNewPaymentFlow() {
        return isNewPaymentFlow;
    }

    public boolean getIsSucceed() {
        return isSucceed;
    }

    public MileageOffset getMileageOffset() {
        return mileageOffset;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getRepeatOrderDesc() {
        return repeatOrderDesc;
    }

    public long getRepeatOrderNo() {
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

    // Setters of what the create-order flow reads, so that JSON fills them.
    public void setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setIsPrePay(boolean isPrePay) {
        this.isPrePay = isPrePay;
    }

    public void setIsVouch(boolean isVouch) {
        this.isVouch = isVouch;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
