package com.velralio.hotel.entity;

import java.io.Serializable;

public class Price implements Serializable {

    private static final long serialVersionUID = 1L;
    private double priceDouble;
    private String subPriceDouble;
    private String subTotalPriceDouble;
    private String totalRmbDouble;
    private double totalTaxPriceRmbDouble;

    public double getPriceDouble() {
        return priceDouble;
    }

    public String getSubPriceDouble() {
        return subPriceDouble;
    }

    public String getSubTotalPriceDouble() {
        return subTotalPriceDouble;
    }

    public String getTotalRmbDouble() {
        return totalRmbDouble;
    }

    public double getTotalTaxPriceRmbDouble() {
        return totalTaxPriceRmbDouble;
    }
}
