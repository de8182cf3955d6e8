/*
 * Gathers the stays that need invoices reissued, along with parallel arrays of available invoice
 * types and their descriptions. The list starts empty and grows through addReissueInvoice.
 * getReissueInvoices returns that same list, so callers can also change it directly.
 */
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

    /**
     * Created when the object is built, so a new instance never returns null from
     * getReissueInvoices.
     */
    private java.util.List<ReissueInvoiceEntity> reissueInvoices = new java.util.ArrayList<ReissueInvoiceEntity>();

    public java.util.List<ReissueInvoiceEntity> getReissueInvoices() {
        return reissueInvoices;
    }

    /** Adds one invoice to reissue; null is ignored. */
    public void addReissueInvoice(ReissueInvoiceEntity invoice) {
        if (invoice != null) {
            reissueInvoices.add(invoice);
        }
    }
}
