/*
 * Holds one mileage offset entry: the mileage type, the detail type, the mileage amount deducted,
 * and the cash amount still to pay for that deduction, both amounts as BigDecimal.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class MileageOffsetData implements Serializable {

    /**
     * 里程类型
     */
    @JSONField(name = "mileageType")
    public int mileageType;

    /**
     * 抵扣细分类型
     */
    @JSONField(name = "detailType")
    public int detailType;

    /**
     * 对应不同抵扣类型抵扣的里程数额
     */
    @JSONField(name = "mileageAmount")
    public BigDecimal mileageAmount;


    /**
     * 对应不同抵扣类型抵扣需要支付的金额
     */
    @JSONField(name = "offsetPayAmount")
    public BigDecimal offsetPayAmount;


    /**
     * The fields are public as well as having annotated accessors, so code may set them directly.
     * fastjson uses the same key either way.
     */
    @JSONField(name = "mileageType")
    public int getMileageType() {
        return mileageType;
    }

    @JSONField(name = "mileageType")
    public void setMileageType(int mileageType) {
        this.mileageType = mileageType;
    }

    @JSONField(name = "detailType")
    public int getDetailType() {
        return detailType;
    }

    @JSONField(name = "detailType")
    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    /**
     * BigDecimal keeps the amounts exact, but both amounts are null until set, so arithmetic on
     * them must check for null first.
     */
    @JSONField(name = "mileageAmount")
    public BigDecimal getMileageAmount() {
        return mileageAmount;
    }

    @JSONField(name = "mileageAmount")
    public void setMileageAmount(BigDecimal mileageAmount) {
        this.mileageAmount = mileageAmount;
    }

    @JSONField(name = "offsetPayAmount")
    public BigDecimal getOffsetPayAmount() {
        return offsetPayAmount;
    }

    @JSONField(name = "offsetPayAmount")
    public void setOffsetPayAmount(BigDecimal offsetPayAmount) {
        this.offsetPayAmount = offsetPayAmount;
    }

}
