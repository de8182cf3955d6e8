/*
 * Serializable summary: read-only rebate name and amount text, plus a public isOriginPriceShow
 * flag accessed directly as a field.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionSummaryShow implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean isOriginPriceShow;
    private String rebateAmountDesc;
    private String rebateName;

    public String getRebateAmountDesc() {
        return rebateAmountDesc;
    }

    public String getRebateName() {
        return rebateName;
    }
}
