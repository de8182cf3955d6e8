/*
 * Serializable additional product with a name, two flags and an amount. The amount can only be
 * written through the shown accessors.
 */
package com.velralio.hotel.entity;

import java.math.BigDecimal;

import java.io.Serializable;

public class AdditionProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productName;
    /**
     * Both flags are false unless filled.
     */
    private boolean additionFree;
    private boolean additionPriceClaim;
    private BigDecimal amount;

    public String getProductName() {
        return productName;
    }

    public boolean isAdditionFree() {
        return additionFree;
    }

    public boolean isAdditionPriceClaim() {
        return additionPriceClaim;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
