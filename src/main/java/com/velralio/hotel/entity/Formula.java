/*
 * A plain holder for two float rates; the setters accept any value, with no range check and no
 * link between the two.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class Formula implements Serializable {

    private float commissionRate;
    private float hongBaoRate;

    public float getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(float commissionRate) {
        this.commissionRate = commissionRate;
    }

    public float getHongBaoRate() {
        return hongBaoRate;
    }

    public void setHongBaoRate(float hongBaoRate) {
        this.hongBaoRate = hongBaoRate;
    }


}
