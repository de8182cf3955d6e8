package com.velralio.hotel.entity;

import java.io.Serializable;

public class ReissueInvoicesParams implements Serializable {

    private static final long serialVersionUID = 1L;
    private String[] availableInvoiceType;
    private String[] availableInvoiceTypeDes;

    public void setAvailableInvoiceType(String[] availableInvoiceType) {
        this.availableInvoiceType = availableInvoiceType;
    }

    public void setAvailableInvoiceTypeDes(String[] availableInvoiceTypeDes) {
        this.availableInvoiceTypeDes = availableInvoiceTypeDes;
    }

    public void addReissueInvoice(ReissueInvoiceEntity arg0) {
        // BODY
    }
}
