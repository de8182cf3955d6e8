/*
 * Serializable, read-only description of one additional product item: amount, code, kind code,
 * display name, title and two flags.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class AdditionProductItem implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null when absent, so callers must check it before doing arithmetic.
     */
    private BigDecimal productAmount;
    private String productCode;
    private String productKindCode;
    private String productShowName;
    private String productTitle;
    /**
     * Both booleans read as false when never filled.
     */
    private boolean additionFree;
    private boolean additionPriceClaim;

    public BigDecimal getProductAmount() {
        return productAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKindCode() {
        return productKindCode;
    }

    public String getProductShowName() {
        return productShowName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public boolean isAdditionFree() {
        return additionFree;
    }

    public boolean isAdditionPriceClaim() {
        return additionPriceClaim;
    }
}
