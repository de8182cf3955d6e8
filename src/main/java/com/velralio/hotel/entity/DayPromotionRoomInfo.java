package com.velralio.hotel.entity;

import java.io.Serializable;

public class DayPromotionRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String checkInDate;
    private String promotionRoomInfo;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getPromotionRoomInfo() {
        return promotionRoomInfo;
    }
}
