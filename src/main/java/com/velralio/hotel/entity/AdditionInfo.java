package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String checkInDate;
    private String checkOutDate;
    private String goodsUniqId;
    private String planCode;
    private String rateplanId;
    private int rpFlag;
    private int supplierId;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setGoodsUniqId(String goodsUniqId) {
        this.goodsUniqId = goodsUniqId;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setRateplanId(String rateplanId) {
        this.rateplanId = rateplanId;
    }

    public void setRpFlag(int rpFlag) {
        this.rpFlag = rpFlag;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setmHotelId(String arg0) {
        // BODY
    }

    public void setmRoomId(String arg0) {
        // BODY
    }

    public void setsHotelId(String arg0) {
        // BODY
    }

    public void setsRoomTypeId(String arg0) {
        // BODY
    }
}
