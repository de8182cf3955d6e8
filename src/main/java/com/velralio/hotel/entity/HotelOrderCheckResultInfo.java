/*
 * Holds the outcome of an order check: before and after prices with their titles, cancellation
 * text, a description, amounts as doubles and a VouchSet. The private fields are exposed through
 * getters only, so nothing in this class writes them, and they stay null or 0.0 unless filled from
 * outside. tcPriceChangeInfo is public and can be set directly.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.PriceChangeInfo;
import java.io.Serializable;

public class HotelOrderCheckResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public PriceChangeInfo tcPriceChangeInfo;
    /**
     * Prices are kept as text, unlike the double totals below, so the getters return them exactly
     * as stored, unparsed.
     */
    private String afterPrice;
    private String afterPriceTitle;
    private String beforePrice;
    private String beforePriceTitle;
    private String cancelRuleText;
    private JSONObject ctripOrderPriceChangeInfo;
    private String currency;
    private String description;
    private double originalTotalPrice;
    private double payAmount;
    private String title;
    private double totalPriceRmb;
    private VouchSet vouchSet;

    public String getAfterPrice() {
        return afterPrice;
    }

    public String getAfterPriceTitle() {
        return afterPriceTitle;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public String getBeforePriceTitle() {
        return beforePriceTitle;
    }

    public String getCancelRuleText() {
        return cancelRuleText;
    }

    public JSONObject getCtripOrderPriceChangeInfo() {
        return ctripOrderPriceChangeInfo;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalPriceRmb() {
        return totalPriceRmb;
    }

    public VouchSet getVouchSet() {
        return vouchSet;
    }
}
