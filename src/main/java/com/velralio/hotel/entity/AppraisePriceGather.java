/*
 * Serializable, read-only price summary: a price after markup as a BigDecimal, a mileage amount
 * and its tip text.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class AppraisePriceGather implements Serializable {

    private static final long serialVersionUID = 1L;
    private BigDecimal expensiveAfterPrice;
    /**
     * An int that reads 0 when absent.
     */
    private int sendMileageAmount;
    private String sendMileageAmountTip;

    public BigDecimal getExpensiveAfterPrice() {
        return expensiveAfterPrice;
    }

    public int getSendMileageAmount() {
        return sendMileageAmount;
    }

    public String getSendMileageAmountTip() {
        return sendMileageAmountTip;
    }
}
