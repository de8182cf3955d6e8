package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomCouponInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String deductionMoney;
    public String roomTicketRightId;
}
