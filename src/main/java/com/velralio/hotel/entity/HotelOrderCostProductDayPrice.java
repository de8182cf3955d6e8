/*
 * Holds one day's price of the booked product, as used in the dayPrices list of
 * HotelOrderCostData: the date and breakfast as text, and the amount both in the order currency
 * and in RMB. The setters store values as given, and nothing checks that price and priceRMB agree
 * or what format date has.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelOrderCostProductDayPrice implements Serializable {

    private static final long serialVersionUID = 1L;
    private String breakFast;
    private String date;
    private double price;
    private double priceRMB;

    public String getBreakFast() {
        return breakFast;
    }

    public void setBreakFast(String breakFast) {
        this.breakFast = breakFast;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceRMB() {
        return priceRMB;
    }

    public void setPriceRMB(double priceRMB) {
        this.priceRMB = priceRMB;
    }
}
