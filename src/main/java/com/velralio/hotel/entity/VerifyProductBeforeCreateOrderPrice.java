package com.velralio.hotel.entity;

import java.io.Serializable;

public class VerifyProductBeforeCreateOrderPrice implements Serializable {

    private static final long serialVersionUID = 1L;
    private String availableDate;
    private String finalPirceInRMB;
    private String finalPrice;
    private String taxPrice;
    private String taxPriceOrigin;

    public String getAvailableDate() {
        return availableDate;
    }

    public String getFinalPirceInRMB() {
        return finalPirceInRMB;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public String getTaxPriceOrigin() {
        return taxPriceOrigin;
    }
}
