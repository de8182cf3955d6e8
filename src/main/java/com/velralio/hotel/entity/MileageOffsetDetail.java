/*
 * Holds one breakdown row of a MileageOffset: the detail type, the mileage deducted for it, the
 * amount to pay for it and the total mileage.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class MileageOffsetDetail implements Serializable {

    /**
     * 抵扣细分类型
     */
    @JSONField(name = "offsetDetailType")
    private int offsetDetailType;

    /**
     * 对应不同抵扣类型抵扣的里程数额
     */
    @JSONField(name = "mileageAmount")
    private long mileageAmount;


    /**
     * 对应不同抵扣类型抵扣需要支付的金额
     */
    @JSONField(name = "offsetPayAmount")
    private BigDecimal offsetPayAmount;

    /**
     * <描述>总里程数
     *
     */
    @JSONField(name = "mileageSumAmount")
    private long mileageSumAmount;

    @JSONField(name = "offsetDetailType")
    public int getOffsetDetailType() {
        return offsetDetailType;
    }

    @JSONField(name = "offsetDetailType")
    public void setOffsetDetailType(int offsetDetailType) {
        this.offsetDetailType = offsetDetailType;
    }

    /**
     * Mileage here is a whole-number long, while the payable amount is a BigDecimal. The per-row
     * amount and the total are separate fields, and nothing in the class ties one to the other.
     */
    @JSONField(name = "mileageAmount")
    public long getMileageAmount() {
        return mileageAmount;
    }

    @JSONField(name = "mileageAmount")
    public void setMileageAmount(long mileageAmount) {
        this.mileageAmount = mileageAmount;
    }

    @JSONField(name = "offsetPayAmount")
    public BigDecimal getOffsetPayAmount() {
        return offsetPayAmount;
    }

    /**
     * offsetPayAmount is null until set, unlike the long fields, which default to 0.
     */
    @JSONField(name = "offsetPayAmount")
    public void setOffsetPayAmount(BigDecimal offsetPayAmount) {
        this.offsetPayAmount = offsetPayAmount;
    }

    @JSONField(name = "mileageSumAmount")
    public long getMileageSumAmount() {
        return mileageSumAmount;
    }

    @JSONField(name = "mileageSumAmount")
    public void setMileageSumAmount(long mileageSumAmount) {
        this.mileageSumAmount = mileageSumAmount;
    }
}
