/*
 * Holds one price block parsed by fastjson and returns it through accessors, each annotated
 * accessor pinning its exact JSON key so the capitalized names are kept. Most amounts appear
 * twice, as a plain value and an Rmb-suffixed value, beside a Currency and an ExchangeRate field,
 * while tax, coupon and sale-cost amounts use BigDecimal. Nothing is computed here except
 * getTotalTaxPriceRmbDouble, which turns a missing tax total into zero. Several fields are public,
 * so callers may reach the same state either directly or through the accessors.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String Currency;
    private double AveragePrice;
    /**
     * Public fields such as this one can be set directly without the annotated setters;
     * FirstDayPrice and TotalPrice have a setter but no getter, so they can only be read through
     * the field.
     */
    public double AveragePriceSubTotal;
    public double FirstDayPrice;

    private double OriginalPrice;

    private double LongCuiOriginalPrice;
    public double TotalPrice;

    /**
     * The annotation on the field and on both accessors keeps the key as isBlackListPriceCutdown;
     * without it, the bean rules for an is-getter would drop the is prefix and yield
     * blackListPriceCutdown.
     */
    @JSONField(name = "isBlackListPriceCutdown")
    private boolean isBlackListPriceCutdown;

    private int GuestType;
    private double ExchangeRate;
    /**
     * Starts as an empty string rather than null, so callers get empty text when the JSON omits
     * this key, unless a null is set explicitly.
     */
    private String minPriceCutdownDes = "";

    private double OriginalPriceRmb;
    private double LongCuiOriginalPriceRmb;
    public double AveragePriceRmb;
    public double TotalPriceRmb;
    public double FirstDayPriceRmb;
    /**
     * The BigDecimal amounts stay null when their keys are absent, unlike the double fields, which
     * default to 0.0, so check for null before doing arithmetic on them.
     */
    private BigDecimal AveragePriceSubCouponTotal;
    private BigDecimal totalTaxPrice;
    private BigDecimal totalTaxPriceRmb;

    @JSONField(name = "avergeSaleCost")
    private BigDecimal avergeSaleCost;

    public BigDecimal getTotalTaxPriceRmb() {
        return totalTaxPriceRmb;
    }

    /**
     * Gives a primitive view of the Rmb tax total: null becomes 0.0, so a missing tax adds nothing
     * to a sum, and a value such as 12.35 becomes the double nearest to it, which can lose exact
     * decimal precision.
     */
    public double getTotalTaxPriceRmbDouble() {
        if (totalTaxPriceRmb == null) {
            return 0d;
        }
        return totalTaxPriceRmb.doubleValue();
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

    @JSONField(name = "isBlackListPriceCutdown")
    public boolean isBlackListPriceCutdown() {
        return isBlackListPriceCutdown;
    }

    @JSONField(name = "isBlackListPriceCutdown")
    public void setBlackListPriceCutdown(boolean isBlackListPriceCutdown) {
        this.isBlackListPriceCutdown = isBlackListPriceCutdown;
    }

    @JSONField(name = "minPriceCutdownDes")
    public String getMinPriceCutdownDes() {
        return minPriceCutdownDes;
    }

    @JSONField(name = "minPriceCutdownDes")
    public void setMinPriceCutdownDes(String minPriceCutdownDes) {
        this.minPriceCutdownDes = minPriceCutdownDes;
    }

    @JSONField(name = "avergeSaleCost")
    public BigDecimal getAvergeSaleCost() {
        return avergeSaleCost;
    }

    @JSONField(name = "avergeSaleCost")
    public void setAvergeSaleCost(BigDecimal avergeSaleCost) {
        this.avergeSaleCost = avergeSaleCost;
    }

    @JSONField(name = "AveragePriceSubCouponTotal")
    public BigDecimal getAveragePriceSubCouponTotal() {
        return AveragePriceSubCouponTotal;
    }

    @JSONField(name = "AveragePriceSubCouponTotal")
    public void setAveragePriceSubCouponTotal(BigDecimal averagePriceSubCouponTotal) {
        AveragePriceSubCouponTotal = averagePriceSubCouponTotal;
    }

    @JSONField(name = "AveragePriceRmb")
    public double getAveragePriceRmb() {
        return AveragePriceRmb;
    }

    @JSONField(name = "AveragePriceRmb")
    public void setAveragePriceRmb(double averagePriceRmb) {
        this.AveragePriceRmb = averagePriceRmb;
    }

    @JSONField(name = "TotalPriceRmb")
    public double getTotalPriceRmb() {
        return TotalPriceRmb;
    }

    @JSONField(name = "TotalPriceRmb")
    public void setTotalPriceRmb(double totalPriceRmb) {
        this.TotalPriceRmb = totalPriceRmb;
    }

    @JSONField(name = "FirstDayPriceRmb")
    public double getFirstDayPriceRmb() {
        return FirstDayPriceRmb;
    }

    @JSONField(name = "FirstDayPriceRmb")
    public void setFirstDayPriceRmb(double firstDayPriceRmb) {
        this.FirstDayPriceRmb = firstDayPriceRmb;
    }

    @JSONField(name = "LongCuiOriginalPriceRmb")
    public double getLongCuiOriginalPriceRmb() {
        return LongCuiOriginalPriceRmb;
    }

    @JSONField(name = "LongCuiOriginalPriceRmb")
    public void setLongCuiOriginalPriceRmb(double longCuiOriginalPriceRmb) {
        LongCuiOriginalPriceRmb = longCuiOriginalPriceRmb;
    }

    @JSONField(name = "OriginalPriceRmb")
    public double getOriginalPriceRmb() {
        return OriginalPriceRmb;
    }

    @JSONField(name = "OriginalPriceRmb")
    public void setOriginalPriceRmb(double originalPriceRmb) {
        this.OriginalPriceRmb = originalPriceRmb;
    }

    @JSONField(name = "AveragePriceSubTotal")
    public double getAveragePriceSubTotal() {
        return AveragePriceSubTotal;
    }

    @JSONField(name = "AveragePriceSubTotal")
    public void setAveragePriceSubTotal(double averagePriceSubTotal) {
        AveragePriceSubTotal = averagePriceSubTotal;
    }

    @JSONField(name = "OriginalPrice")
    public void setOriginalPrice(double originalPrice) {
        this.OriginalPrice = originalPrice;
    }

    @JSONField(name = "LongCuiOriginalPrice")
    public void setLongCuiOriginalPrice(double longCuiOriginalPrice) {
        this.LongCuiOriginalPrice = longCuiOriginalPrice;
    }

    public double getLongCuiOriginalPrice() {
        return LongCuiOriginalPrice;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }


    @JSONField(name = "AveragePrice")
    public double getAveragePrice() {
        return AveragePrice;
    }

    @JSONField(name = "AveragePrice")
    public void setAveragePrice(double averagePrice) {
        this.AveragePrice = averagePrice;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return Currency;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    @JSONField(name = "ExchangeRate")
    public double getExchangeRate() {
        return ExchangeRate;
    }

    /**
     * Stored as given; nothing in this class applies the rate to any amount.
     */
    @JSONField(name = "ExchangeRate")
    public void setExchangeRate(double exchangeRate) {
        this.ExchangeRate = exchangeRate;
    }

    @JSONField(name = "GuestType")
    public int getGuestType() {
        return GuestType;
    }

    @JSONField(name = "GuestType")
    public void setGuestType(int guestType) {
        this.GuestType = guestType;
    }

    @JSONField(name = "FirstDayPrice")
    public void setFirstDayPrice(double firstDayPrice) {
        this.FirstDayPrice = firstDayPrice;
    }

    @JSONField(name = "TotalPrice")
    public void setTotalPrice(double totalPrice) {
        this.TotalPrice = totalPrice;
    }


}
