package com.velralio.hotel.entity;

import java.io.Serializable;

public class ReissueInvoiceEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String creditChannelId;
    private String hotelName;
    private int roomNum;

    public void setCreditChannelId(String creditChannelId) {
        this.creditChannelId = creditChannelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
