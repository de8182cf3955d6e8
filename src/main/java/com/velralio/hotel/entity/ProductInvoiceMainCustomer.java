/*
 * Holds one invoice setup: a company id and name, a content code and name, an int invoiceMode and
 * a list of InvoiceModeInfo entries, all as plain bean properties with no logic.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInvoiceMainCustomer implements Serializable {

    private String companyId;
    private String companyName;
    private String contentCode;
    private String contentName;
    /**
     * As an int it reads 0 until set, so an unset mode cannot be told apart from a mode of 0.
     */
    private int invoiceMode;
    /**
     * Null until set; the setter keeps the caller's list rather than a copy.
     */
    private List<InvoiceModeInfo> invoiceModeInfoList;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public List<InvoiceModeInfo> getInvoiceModeInfoList() {
        return invoiceModeInfoList;
    }

    public void setInvoiceModeInfoList(List<InvoiceModeInfo> invoiceModeInfoList) {
        this.invoiceModeInfoList = invoiceModeInfoList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
