/*
 * Describes one day of a product's price for fastjson: the date string, price, Rmb price,
 * breakfast flag and count, tax amounts, currency, exchange rate and further sale figures. Private
 * fields are reached through accessors annotated with the same keys as the fields, while the later
 * figures are public fields annotated directly. No value is derived here; each field holds what
 * was parsed or set.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductDayPriceInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    @JSONField(name = "Date")
    private String Date;

    @JSONField(name = "Price")
    private double Price;

    /**
     * HasBreakFast and BreakFastNumber are stored separately and nothing ties the flag to the
     * count, so a true flag with a count of 0 is possible.
     */
    @JSONField(name = "HasBreakFast")
    private boolean HasBreakFast;

    @JSONField(name = "BreakFastNumber")
    private int BreakFastNumber;

    @JSONField(name = "RmbPrice")
    private double RmbPrice;



    @JSONField(name = "saleCost")
    public double saleCost;

    @JSONField(name = "currency")
    public String currency;

    @JSONField(name = "exchangeRate")
    public double exchangeRate;

    /**
     * The two tax amounts are BigDecimal and stay null when absent, while the double amounts read
     * 0.0, so only the tax fields need null checks.
     */
    @JSONField(name = "taxPriceOrigin")
    public BigDecimal taxPriceOrigin;
    @JSONField(name = "taxPrice")
    public BigDecimal taxPrice;

    @JSONField(name = "exchangeRate")
    public double getExchangeRate() {
        return exchangeRate;
    }

    @JSONField(name = "exchangeRate")
    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    @JSONField(name = "taxPriceOrigin")
    public BigDecimal getTaxPriceOrigin() {
        return taxPriceOrigin;
    }


    @JSONField(name = "taxPriceOrigin")
    public void setTaxPriceOrigin(BigDecimal taxPriceOrigin) {
        this.taxPriceOrigin = taxPriceOrigin;
    }


    @JSONField(name = "taxPrice")
    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    @JSONField(name = "taxPrice")
    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }
    @JSONField(name = "addBedPriceOrigin")
    public double addBedPriceOrigin;
    /**
     * The explicit key keeps the is prefix for this public boolean field.
     */
    @JSONField(name = "isAddBed")
    public boolean isAddBed;
    @JSONField(name = "salePriceWithDrrSubCoupon")
    public double salePriceWithDrrSubCoupon;

    @JSONField(name = "status")
    public String status;
    @JSONField(name = "breakFastDescribe")
    public String breakFastDescribe;

    public String breakfastInfoToShow;

    @JSONField(name = "bonusSaleCost")
    public double bonusSaleCost;

    /**
     * Date is kept as a String, and no format is checked or parsed.
     */
    @JSONField(name = "Date")
    public String getDate() {
        return Date;
    }

    @JSONField(name = "Date")
    public void setDate(String date) {
        Date = date;
    }

    @JSONField(name = "Price")
    public double getPrice() {
        return Price;
    }

    @JSONField(name = "Price")
    public void setPrice(double price) {
        Price = price;
    }

    @JSONField(name = "HasBreakFast")
    public boolean isHasBreakFast() {
        return HasBreakFast;
    }

    @JSONField(name = "HasBreakFast")
    public void setHasBreakFast(boolean hasBreakFast) {
        HasBreakFast = hasBreakFast;
    }
    @JSONField(name = "BreakFastNumber")
    public int getBreakFastNumber() {
        return BreakFastNumber;
    }

    @JSONField(name = "BreakFastNumber")
    public void setBreakFastNumber(int breakFastNumber) {
        BreakFastNumber = breakFastNumber;
    }

    @JSONField(name = "RmbPrice")
    public double getRmbPrice() {
        return RmbPrice;
    }

    @JSONField(name = "RmbPrice")
    public void setRmbPrice(double rmbPrice) {
        RmbPrice = rmbPrice;
    }
}
