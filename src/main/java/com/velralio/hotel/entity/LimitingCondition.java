/*
 * Holds two limits read from JSON: the page refresh interval in milliseconds and the count of
 * failed order creations.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LimitingCondition implements Serializable {

    /**
     * refreshIntervalTime:页面刷新间隔毫秒数
     */
    @JSONField(name = "refreshIntervalTime")
    private long refreshIntervalTime;

    /**
     * createOrderFailTimes:创建订单失败次数
     */
    @JSONField(name = "createOrderFailTimes")
    private long createOrderFailTimes;

    /**
     * The fields and the accessors carry the same key names, so fastjson produces the same JSON
     * whether it uses field or accessor access. Both longs read as 0 when their key is missing.
     */
    @JSONField(name = "refreshIntervalTime")
    public long getRefreshIntervalTime() {
        return refreshIntervalTime;
    }

    @JSONField(name = "refreshIntervalTime")
    public void setRefreshIntervalTime(long refreshIntervalTime) {
        this.refreshIntervalTime = refreshIntervalTime;
    }

    @JSONField(name = "createOrderFailTimes")
    public long getCreateOrderFailTimes() {
        return createOrderFailTimes;
    }

    @JSONField(name = "createOrderFailTimes")
    public void setCreateOrderFailTimes(long createOrderFailTimes) {
        this.createOrderFailTimes = createOrderFailTimes;
    }
}
