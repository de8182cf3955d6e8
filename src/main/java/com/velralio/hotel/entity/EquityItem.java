/*
 * Collects one equity entry: an entitlement type code, an int amount, a double free-room amount,
 * an int mileage and a Calendar time.
 */
package com.velralio.hotel.entity;

import java.util.Calendar;

import java.io.Serializable;

public class EquityItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private int entitlementType;
    private int amount;
    private double freeRoomAmount;
    private int mileage;
    /**
     * Only entitlementType has a getter; amount, freeRoomAmount, mileage and time can be set but
     * not read back through this class.
     */
    private Calendar time;

    public int getEntitlementType() {
        return entitlementType;
    }

    public void setEntitlementType(int entitlementType) {
        this.entitlementType = entitlementType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFreeRoomAmount(double freeRoomAmount) {
        this.freeRoomAmount = freeRoomAmount;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setTime(Calendar time) {
        this.time = time;
    }
}
