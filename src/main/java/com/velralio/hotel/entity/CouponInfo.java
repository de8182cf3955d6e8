/*
 * Describes one coupon or add-on product tied to an order: status codes paired with display text,
 * quantity, amounts and refund details. @JSONField on each field fixes its JSON key to the field's
 * own name.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 优惠券信息
 *
 */
public class CouponInfo implements Serializable {

    @JSONField(name = "couponStatus")
    public int couponStatus;

    @JSONField(name = "couponStatusDesc")
    public String couponStatusDesc;

    @JSONField(name = "refundReasonDesc")
    private String refundReasonDesc;

    @JSONField(name = "productQuantity")
    public int productQuantity;

    /**
     * Starts at BigDecimal.ZERO rather than null, so arithmetic on it needs no null check unless
     * JSON sets it to null.
     */
    @JSONField(name = "productAmount")
    public BigDecimal productAmount = BigDecimal.ZERO;

    @JSONField(name = "productName")
    public String productName;

    /**
     * Boxed Boolean, so it stays null when the JSON omits it, unlike the primitive fields, which
     * fall back to 0.
     */
    @JSONField(name = "ableRefund")
    public Boolean ableRefund;

    @JSONField(name = "couponContent")
    public String couponContent;

    @JSONField(name = "canRefundAmount")
    public BigDecimal canRefundAmount;

    @JSONField(name = "productTitle")
    public String productTitle;

    @JSONField(name = "refundReasonCode")
    public String refundReasonCode;

    @JSONField(name = "additionOrderStatus")
    public int additionOrderStatus;

    @JSONField(name = "additionOrderStatusDesc")
    public String additionOrderStatusDesc;

    @JSONField(name = "productDetail")
    public String productDetail;

}
