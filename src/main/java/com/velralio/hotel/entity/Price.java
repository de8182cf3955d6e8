/*
 * Read-only serializable bundle of five double price figures: a price, a sub price, a subtotal and
 * two RMB-named totals, each zero until filled from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class Price implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Amounts are binary floating point, so sums can show rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double priceDouble;
    private double subPriceDouble;
    private double subTotalPriceDouble;
    private double totalRmbDouble;
    private double totalTaxPriceRmbDouble;

    public double getPriceDouble() {
        return priceDouble;
    }

    public double getSubPriceDouble() {
        return subPriceDouble;
    }

    public double getSubTotalPriceDouble() {
        return subTotalPriceDouble;
    }

    public double getTotalRmbDouble() {
        return totalRmbDouble;
    }

    public double getTotalTaxPriceRmbDouble() {
        return totalTaxPriceRmbDouble;
    }
}
