/*
 * Holds the state of a mileage offset choice: the mileage type, the total mileage, the remaining
 * cloud mileage allowance, a maximum payable amount kept for comparison, and whether the offset
 * and a free room coupon are selected.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MileageOffsetDetails implements Serializable {

    /**
     * 里程类型
     */
    @JSONField(name = "type")
    private int type;

    /**
     * <描述>总里程数
     *
     */
    @JSONField(name = "mileageSumAmount")
    private long mileageSumAmount;

    /**
     * <描述>用于比较的最高能抵扣的金钱额度数
     *
     */
    private Double offsetPayMaxAmount;

    /**
     * <描述>选择状态
     */
    @JSONField(name = "selectStatus")
    private Boolean selectStatus;


    /**
     * <描述>是否选择免房券
     */
    @JSONField(name = "selectFreeRoom")
    private boolean selectFreeRoom;

    /**
     * <描述>云里程的剩余可使用额度
     */
    @JSONField(name = "entitleCloudUseAmount")
    private long entitleCloudUseAmount;

    /**
     * offsetPayMaxAmount has no JSON annotation, so fastjson maps it by its bean name. Because it
     * is a boxed Double, it is null until set.
     */
    public Double getOffsetPayMaxAmount() {
        return offsetPayMaxAmount;
    }

    public void setOffsetPayMaxAmount(Double offsetPayMaxAmount) {
        this.offsetPayMaxAmount = offsetPayMaxAmount;
    }

    @JSONField(name = "mileageSumAmount")
    public long getMileageSumAmount() {
        return mileageSumAmount;
    }

    @JSONField(name = "mileageSumAmount")
    public void setMileageSumAmount(long mileageSumAmount) {
        this.mileageSumAmount = mileageSumAmount;
    }

    /**
     * selectStatus is a boxed Boolean and may be null, so unboxing it in a boolean condition
     * throws a NullPointerException. selectFreeRoom is primitive and defaults to false.
     */
    @JSONField(name = "selectStatus")
    public Boolean getSelectStatus() {
        return selectStatus;
    }

    @JSONField(name = "selectStatus")
    public void setSelectStatus(Boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * This is a long, so it defaults to 0 rather than null when the JSON key is absent.
     */
    @JSONField(name = "entitleCloudUseAmount")
    public long getEntitleCloudUseAmount() {
        return entitleCloudUseAmount;
    }

    @JSONField(name = "entitleCloudUseAmount")
    public void setEntitleCloudUseAmount(long entitleCloudUseAmount) {
        this.entitleCloudUseAmount = entitleCloudUseAmount;
    }

    @JSONField(name = "selectFreeRoom")
    public boolean isSelectFreeRoom() {
        return selectFreeRoom;
    }

    @JSONField(name = "selectFreeRoom")
    public void setSelectFreeRoom(boolean selectFreeRoom) {
        this.selectFreeRoom = selectFreeRoom;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }
}
