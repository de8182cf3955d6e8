/*
 * Wraps a single long id; being a primitive, it reads 0 rather than null when never set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 可续住信息
 *
 */
public class CanBeExtendedInfo implements Serializable {
    private long BaseOrderId;//可续住母单ID

    public long getBaseOrderId() {
        return BaseOrderId;
    }

    public void setBaseOrderId(long baseOrderId) {
        BaseOrderId = baseOrderId;
    }
}
