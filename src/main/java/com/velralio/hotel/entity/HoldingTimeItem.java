/*
 * Serializable record that mixes public fields with private vouch amounts and flags reached
 * through accessors. ArriveTimeEarly, ArriveTimeLate, IsDefault, NeedVouch and ShowTime have no
 * accessors and are read and written directly. NeedVouch is a boxed Boolean, so it can be null as
 * well as true or false, while IsDefault is a plain boolean that is false by default.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class HoldingTimeItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public String ArriveTimeEarly;
    public String ArriveTimeLate;
    public boolean IsDefault;
    public Boolean NeedVouch;
    public String ShowTime;
    /**
     * Both BigDecimal amounts have setters and are null until set, so a caller must check a getter
     * result for null before doing arithmetic with it.
     */
    private BigDecimal vouchMoney;
    private BigDecimal vouchMoneyRMB;
    /**
     * vouchMoneyType, isrightNowArray and onlyRightNowArray have getters but no setters here, so
     * they stay 0 or false unless deserialization or reflection fills them.
     */
    private int vouchMoneyType;
    private boolean isrightNowArray;
    private boolean onlyRightNowArray;
    private boolean vouchState;

    public BigDecimal getVouchMoney() {
        return vouchMoney;
    }

    public void setVouchMoney(BigDecimal vouchMoney) {
        this.vouchMoney = vouchMoney;
    }

    public BigDecimal getVouchMoneyRMB() {
        return vouchMoneyRMB;
    }

    public void setVouchMoneyRMB(BigDecimal vouchMoneyRMB) {
        this.vouchMoneyRMB = vouchMoneyRMB;
    }

    public int getVouchMoneyType() {
        return vouchMoneyType;
    }

    public boolean isIsrightNowArray() {
        return isrightNowArray;
    }

    public boolean isOnlyRightNowArray() {
        return onlyRightNowArray;
    }

    public boolean isVouchState() {
        return vouchState;
    }

    public void setVouchState(boolean vouchState) {
        this.vouchState = vouchState;
    }
}
