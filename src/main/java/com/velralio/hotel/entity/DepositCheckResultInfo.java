/*
 * Serializable deposit check result that holds description text and a deposit amount, each with a
 * getter and a setter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 下单校验时的押金信息：提示文案与需付押金
 */
public class DepositCheckResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String description;
    /**
     * A double that is 0.0 when absent and carries floating-point rounding.
     */
    private double depositMoney;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }
}
