/*
 * One dated price entry from the pre-order product check: the available date as a string, the
 * final price and its RMB amount as doubles, and the tax amount and its original value as
 * BigDecimal.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class VerifyProductBeforeCreateOrderPrice implements Serializable {

    private static final long serialVersionUID = 1L;
    private String availableDate;
    private double finalPirceInRMB;
    private double finalPrice;
    /**
     * Tax values are BigDecimal while the final prices are double, so sums across them need an
     * explicit conversion.
     */
    private BigDecimal taxPrice;
    private BigDecimal taxPriceOrigin;

    public String getAvailableDate() {
        return availableDate;
    }

    public double getFinalPirceInRMB() {
        return finalPirceInRMB;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public BigDecimal getTaxPriceOrigin() {
        return taxPriceOrigin;
    }
}
