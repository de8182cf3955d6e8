package com.velralio.hotel.entity;

import java.io.Serializable;

public class AppraisePriceGather implements Serializable {

    private static final long serialVersionUID = 1L;
    private String expensiveAfterPrice;
    private int sendMileageAmount;
    private String sendMileageAmountTip;

    public String getExpensiveAfterPrice() {
        return expensiveAfterPrice;
    }

    public int getSendMileageAmount() {
        return sendMileageAmount;
    }

    public String getSendMileageAmountTip() {
        return sendMileageAmountTip;
    }
}
