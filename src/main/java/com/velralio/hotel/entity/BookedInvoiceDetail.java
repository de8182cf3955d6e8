/*
 * Serializable invoice details in public fields: dedicated invoice item, content, title, type,
 * taxpayer number and user type.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.DedicatedInvoiceItem;
import java.io.Serializable;

public class BookedInvoiceDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    public DedicatedInvoiceItem dedicatedInvoiceInfo;
    public String invoiceContent;
    public String invoiceTitle;
    /**
     * invoiceType and userType are ints and read 0 when absent.
     */
    public int invoiceType;
    public String taxPayerNum;
    public int userType;
}
