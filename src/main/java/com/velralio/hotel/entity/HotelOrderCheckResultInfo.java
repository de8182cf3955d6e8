package com.velralio.hotel.entity;

import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.PriceChangeInfo;
import java.io.Serializable;

public class HotelOrderCheckResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public PriceChangeInfo tcPriceChangeInfo;
    private String afterPrice;
    private String afterPriceTitle;
    private String beforePrice;
    private String beforePriceTitle;
    private String cancelRuleText;
    private String ctripOrderPriceChangeInfo;
    private String currency;
    private boolean description;
    private String originalTotalPrice;
    private String payAmount;
    private String title;
    private String totalPriceRmb;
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

    public String getCtripOrderPriceChangeInfo() {
        return ctripOrderPriceChangeInfo;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean getDescription() {
        return description;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPriceRmb() {
        return totalPriceRmb;
    }

    public VouchSet getVouchSet() {
        return vouchSet;
    }
}
