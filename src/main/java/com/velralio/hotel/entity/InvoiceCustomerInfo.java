/*
 * Write-only holder that a caller fills through setters with a company id, a content code and a
 * list of main customers, and that declares no getters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class InvoiceCustomerInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String companyId;
    private String contentCode;
    /**
     * The setter stores the caller's list reference as is, so later changes the caller makes to
     * that list show up here too.
     */
    private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setProductInvoiceMainCustomers(List<ProductInvoiceMainCustomer> productInvoiceMainCustomers) {
        this.productInvoiceMainCustomers = productInvoiceMainCustomers;
    }
}
