package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String checkInDate;
    private String checkOutDate;
    private String planCode;
    private int rpFlag;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setRpFlag(int rpFlag) {
        this.rpFlag = rpFlag;
    }

    public void setmHotelId(String arg0) {
        // BODY
    }
}
