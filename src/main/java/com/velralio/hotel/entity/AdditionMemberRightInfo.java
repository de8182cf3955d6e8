package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionMemberRightInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean hasCanUseRoomTicket;
    public boolean selectRightExist;
    private String memberRights;
    private String roomTicket;
    private String roomTicketAmount;

    public String getMemberRights() {
        return memberRights;
    }

    public String getRoomTicket() {
        return roomTicket;
    }

    public String getRoomTicketAmount() {
        return roomTicketAmount;
    }
}
