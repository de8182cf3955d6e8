/*
 * Holds a price block with every amount as BigDecimal, plain getters and setters, and no JSON
 * annotations, so any key mapping follows the bean property names. Most amounts have a companion
 * getXxxDouble that returns a primitive and replaces a null amount with 0.0, so callers can sum or
 * compare without null checks. Only these Double helpers do any work; the rest store and return
 * references.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceInfoV6 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored as given; no conversion between the plain and Rmb amounts happens in this class.
     */
    private String currency;
    private BigDecimal firstDayPrice;
    private BigDecimal firstDayPriceRmb;
    private BigDecimal originalPrice;
    private BigDecimal originalRmb;
    private BigDecimal price;
    private BigDecimal priceRmb;
    private BigDecimal subPrice;
    private BigDecimal subTotal;
    /**
     * saleCost, originalPrice and totalTaxPrice have no Double helper, so callers must null-check
     * those BigDecimal values themselves.
     */
    private BigDecimal saleCost;
    private BigDecimal totalRmb;
    private BigDecimal totalTaxPrice;
    private BigDecimal totalTaxPriceRmb;

    public BigDecimal getTotalTaxPriceRmb() {
        return totalTaxPriceRmb;
    }

    /**
     * Null maps to 0.0; otherwise doubleValue is used, so a value like 0.1 comes back as the
     * nearest double, and totals built from these helpers can drift in the last digits.
     */
    public double getTotalTaxPriceRmbDouble() {
        if (totalTaxPriceRmb != null) {
            return totalTaxPriceRmb.doubleValue();
        } else {
            return 0d;
        }
    }

    public void setTotalTaxPriceRmb(BigDecimal totalTaxPriceRmb) {
        this.totalTaxPriceRmb = totalTaxPriceRmb;
    }

    public BigDecimal getTotalTaxPrice() {
        return totalTaxPrice;
    }

    public void setTotalTaxPrice(BigDecimal totalTaxPrice) {
        this.totalTaxPrice = totalTaxPrice;
    }

    /**
     * Declared among the methods but an ordinary field; as an int it reads 0 until setGuestType is
     * called.
     */
    private int guestType;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSubPrice() {
        return subPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public int getGuestType() {
        return guestType;
    }

    public void setGuestType(int guestType) {
        this.guestType = guestType;
    }

    public BigDecimal getFirstDayPrice() {
        return firstDayPrice;
    }

    /**
     * Same null-to-zero rule as the tax helper: an unset firstDayPrice reads as 0.0, so a zero
     * result cannot tell a missing price from a real zero.
     */
    public double getFirstDayPriceDouble() {
        if (firstDayPrice != null) {
            return firstDayPrice.doubleValue();
        } else {
            return 0d;
        }
    }


    public void setFirstDayPrice(BigDecimal firstDayPrice) {
        this.firstDayPrice = firstDayPrice;
    }

    public BigDecimal getPriceRmb() {
        return priceRmb;
    }

    public double getPriceRmbDouble() {
        if (priceRmb != null) {
            return priceRmb.doubleValue();
        } else {
            return 0d;
        }
    }

    public void setPriceRmb(BigDecimal priceRmb) {
        this.priceRmb = priceRmb;
    }

    public BigDecimal getTotalRmb() {
        return totalRmb;
    }

    public double getTotalRmbDouble() {
        if (totalRmb != null) {
            return totalRmb.doubleValue();
        } else {
            return 0d;
        }
    }

    public void setTotalRmb(BigDecimal totalRmb) {
        this.totalRmb = totalRmb;
    }

    public BigDecimal getOriginalRmb() {
        return originalRmb;
    }

    public double getOriginalRmbDouble() {
        if (originalRmb != null) {
            return originalRmb.doubleValue();
        } else {
            return 0d;
        }
    }

    public void setOriginalRmb(BigDecimal originalRmb) {
        this.originalRmb = originalRmb;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getSaleCost() {
        return saleCost;
    }

    public void setSaleCost(BigDecimal saleCost) {
        this.saleCost = saleCost;
    }

    public double getPriceDouble() {
        if (price == null) {
            return 0d;
        }
        return price.doubleValue();
    }

    /**
     * Reads subTotal, not subPrice; getSubPriceDouble below is the one for subPrice, so choose by
     * field rather than by the similar method names.
     */
    public double getSubTotalPriceDouble() {
        if (subTotal == null) {
            return 0d;
        }
        return subTotal.doubleValue();
    }

    /**
     * Returns 0.0 when subPrice is unset, as every Double helper here does.
     */
    public double getSubPriceDouble() {
        if (subPrice == null) {
            return 0d;
        }
        return subPrice.doubleValue();
    }

    public void setSubPrice(BigDecimal subPrice) {
        this.subPrice = subPrice;
    }

    public double getFirstDayPriceRmbDouble() {
        if (firstDayPriceRmb != null) {
            return firstDayPriceRmb.doubleValue();
        } else {
            return 0d;
        }
    }

    public BigDecimal getFirstDayPriceRmb() {
        return firstDayPriceRmb;
    }

    public void setFirstDayPriceRmb(BigDecimal firstDayPriceRmb) {
        this.firstDayPriceRmb = firstDayPriceRmb;
    }
}
