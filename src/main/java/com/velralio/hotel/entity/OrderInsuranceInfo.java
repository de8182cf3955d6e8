/*
 * Insurance item whose id, name and type are read-only, while the price can only be written, as a
 * BigDecimal so decimal amounts keep exact values.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInsuranceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String insuranceId;
    private String insuranceName;
    private String insuranceType;
    /**
     * The setter keeps the passed reference; no getter returns this price.
     */
    private BigDecimal insurancePrice;

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsurancePrice(BigDecimal insurancePrice) {
        this.insurancePrice = insurancePrice;
    }
}
