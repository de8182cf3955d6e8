/*
 * Two mutable strings, a supplier id and a settlement id, each with a plain getter and setter and
 * no checks on null or empty values.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 国际订单的供应商（OTA）信息，取自所订产品
 */
public class OtaSupplierInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String otaId;
    private String otaSettlementId;

    public String getOtaId() {
        return otaId;
    }

    public void setOtaId(String otaId) {
        this.otaId = otaId;
    }

    public String getOtaSettlementId() {
        return otaSettlementId;
    }

    public void setOtaSettlementId(String otaSettlementId) {
        this.otaSettlementId = otaSettlementId;
    }
}
