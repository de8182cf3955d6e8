package com.velralio.hotel.entity;

import java.io.Serializable;

public class ResourceFillInInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String passengerTemplate;
    private int ticketType;

    public String getPassengerTemplate() {
        return passengerTemplate;
    }

    public int getTicketType() {
        return ticketType;
    }
}
