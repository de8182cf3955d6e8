/*
 * Season-card add-on product moved through fastjson, adding product text, amounts, refund state
 * and a list of ScRightDetailsBean entries to what AdditionProductCommon holds. Field, getter and
 * setter each carry the same @JSONField name, so the JSON key stays fixed even if a Java member is
 * renamed. Amounts are BigDecimal so decimals are kept exactly, while refundTime stays plain text
 * and is not parsed here. customerContent alone has no annotation, so fastjson maps it through its
 * getter and setter name.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SeasonCard extends AdditionProductCommon implements Serializable {
    @JSONField(name = "productName")
    private String productName;
    @JSONField(name = "productTitle")
    private String productTitle;
    @JSONField(name = "productDetail")
    private String productDetail;
    /**
     * productAmount and productReduceAmount are stored independently; no net amount is computed in
     * this class.
     */
    @JSONField(name = "productAmount")
    private BigDecimal productAmount;
    @JSONField(name = "productReduceAmount")
    private BigDecimal productReduceAmount;
    @JSONField(name = "productStatusDesc")
    private String productStatusDesc;
    /**
     * refundAmount and canRefundAmount are separate values, and nothing here keeps one below the
     * other.
     */
    @JSONField(name = "refundAmount")
    private BigDecimal refundAmount;
    @JSONField(name = "operator")
    private String operator;
    @JSONField(name = "refundTime")
    private String refundTime;
    /**
     * The annotation fixes the key as "ableRefund" even though the getter is named isAbleRefund;
     * the field is false when the key is absent.
     */
    @JSONField(name = "ableRefund")
    private boolean ableRefund;
    /**
     * The code and its description arrive as separate strings, and this class does not check that
     * they agree.
     */
    @JSONField(name = "refundReasonCode")
    private String refundReasonCode;
    @JSONField(name = "refundReasonDesc")
    private String refundReasonDesc;
    @JSONField(name = "canRefundAmount")
    private BigDecimal canRefundAmount;
    /**
     * Stays null when the key is absent, so readers need a null check before iterating.
     */
    @JSONField(name = "scRightDetails")
    private List<ScRightDetailsBean> scRightDetails;

    @JSONField(name = "productName")
    public String getProductName() {
        return productName;
    }

    @JSONField(name = "productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JSONField(name = "productTitle")
    public String getProductTitle() {
        return productTitle;
    }

    @JSONField(name = "productTitle")
    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    @JSONField(name = "productDetail")
    public String getProductDetail() {
        return productDetail;
    }

    @JSONField(name = "productDetail")
    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    @JSONField(name = "productAmount")
    public BigDecimal getProductAmount() {
        return productAmount;
    }

    @JSONField(name = "productAmount")
    public void setProductAmount(BigDecimal productAmount) {
        this.productAmount = productAmount;
    }

    @JSONField(name = "productReduceAmount")
    public BigDecimal getProductReduceAmount() {
        return productReduceAmount;
    }

    @JSONField(name = "productReduceAmount")
    public void setProductReduceAmount(BigDecimal productReduceAmount) {
        this.productReduceAmount = productReduceAmount;
    }

    @JSONField(name = "productStatusDesc")
    public String getProductStatusDesc() {
        return productStatusDesc;
    }

    @JSONField(name = "productStatusDesc")
    public void setProductStatusDesc(String productStatusDesc) {
        this.productStatusDesc = productStatusDesc;
    }

    @JSONField(name = "refundAmount")
    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    @JSONField(name = "refundAmount")
    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    @JSONField(name = "operator")
    public String getOperator() {
        return operator;
    }

    @JSONField(name = "operator")
    public void setOperator(String operator) {
        this.operator = operator;
    }

    @JSONField(name = "refundTime")
    public String getRefundTime() {
        return refundTime;
    }

    @JSONField(name = "refundTime")
    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    @JSONField(name = "ableRefund")
    public boolean isAbleRefund() {
        return ableRefund;
    }

    @JSONField(name = "ableRefund")
    public void setAbleRefund(boolean ableRefund) {
        this.ableRefund = ableRefund;
    }

    @JSONField(name = "refundReasonCode")
    public String getRefundReasonCode() {
        return refundReasonCode;
    }

    @JSONField(name = "refundReasonCode")
    public void setRefundReasonCode(String refundReasonCode) {
        this.refundReasonCode = refundReasonCode;
    }

    @JSONField(name = "refundReasonDesc")
    public String getRefundReasonDesc() {
        return refundReasonDesc;
    }

    @JSONField(name = "refundReasonDesc")
    public void setRefundReasonDesc(String refundReasonDesc) {
        this.refundReasonDesc = refundReasonDesc;
    }

    @JSONField(name = "canRefundAmount")
    public BigDecimal getCanRefundAmount() {
        return canRefundAmount;
    }

    @JSONField(name = "canRefundAmount")
    public void setCanRefundAmount(BigDecimal canRefundAmount) {
        this.canRefundAmount = canRefundAmount;
    }

    @JSONField(name = "scRightDetails")
    public List<ScRightDetailsBean> getScRightDetails() {
        return scRightDetails;
    }

    @JSONField(name = "scRightDetails")
    public void setScRightDetails(List<ScRightDetailsBean> scRightDetails) {
        this.scRightDetails = scRightDetails;
    }

    private String customerContent;

    public String getCustomerContent() {
        return customerContent;
    }

    public void setCustomerContent(String customerContent) {
        this.customerContent = customerContent;
    }
}
