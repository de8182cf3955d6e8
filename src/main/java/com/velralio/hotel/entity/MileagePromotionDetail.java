/*
 * Holds a mileage offset promotion for display: its type, label and description, explanatory and
 * tip texts, the final payable amount, the total mileage and the mileage used. fastjson maps each
 * field to a key of the same name on both the field and its accessors.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class MileagePromotionDetail implements Serializable {

    /**
     * 抵扣类型
     */
    @JSONField(name = "type")
    private int type;


    /**
     * 抵扣标签
     */
    @JSONField(name = "label")
    private String label;


    /**
     * 抵扣描述
     */
    @JSONField(name = "detail")
    private String detail;


    /**
     * mileageExplain and mileageTip are free-text strings that stay null when the JSON omits them.
     */
    @JSONField(name = "mileageExplain")
    private String mileageExplain;

    @JSONField(name = "mileageTip")
    private String mileageTip;

    @JSONField(name = "offsetPayFinalAmount")
    private BigDecimal offsetPayFinalAmount;

    /**
     * The mileage counts here are int, unlike the long counts in MileageOffsetDetail, so values
     * above Integer.MAX_VALUE, 2147483647, cannot be held.
     */
    @JSONField(name = "mileageSumAmount")
    private int mileageSumAmount;

    /**
     * useMileageAmount and mileageSumAmount are independent fields; nothing here checks that the
     * used amount stays within the total.
     */
    @JSONField(name = "useMileageAmount")
    private int useMileageAmount;

    @JSONField(name = "useMileageAmount")
    public int getUseMileageAmount() {
        return useMileageAmount;
    }

    @JSONField(name = "useMileageAmount")
    public void setUseMileageAmount(int useMileageAmount) {
        this.useMileageAmount = useMileageAmount;
    }

    @JSONField(name = "mileageSumAmount")
    public int getMileageSumAmount() {
        return mileageSumAmount;
    }

    @JSONField(name = "mileageSumAmount")
    public void setMileageSumAmount(int mileageSumAmount) {
        this.mileageSumAmount = mileageSumAmount;
    }

    /**
     * offsetPayFinalAmount is a BigDecimal and is null until set.
     */
    @JSONField(name = "offsetPayFinalAmount")
    public BigDecimal getOffsetPayFinalAmount() {
        return offsetPayFinalAmount;
    }

    @JSONField(name = "offsetPayFinalAmount")
    public void setOffsetPayFinalAmount(BigDecimal offsetPayFinalAmount) {
        this.offsetPayFinalAmount = offsetPayFinalAmount;
    }


    @JSONField(name = "mileageTip")
    public String getMileageTip() {
        return mileageTip;
    }

    @JSONField(name = "mileageTip")
    public void setMileageTip(String mileageTip) {
        this.mileageTip = mileageTip;
    }

    @JSONField(name = "mileageExplain")
    public String getMileageExplain() {
        return mileageExplain;
    }

    @JSONField(name = "mileageExplain")
    public void setMileageExplain(String mileageExplain) {
        this.mileageExplain = mileageExplain;
    }

    @JSONField(name = "label")
    public String getLabel() {
        return label;
    }

    @JSONField(name = "label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JSONField(name = "detail")
    public String getDetail() {
        return detail;
    }

    @JSONField(name = "detail")
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * type defaults to 0 when its key is absent.
     */
    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }
}
