package com.velralio.hotel.entity;

import java.io.Serializable;

public class ReissueInvoicesParams implements Serializable {

    private static final long serialVersionUID = 1L;

    public void addReissueInvoice(ReissueInvoiceEntity arg0) {
        // BODY
    }
}
