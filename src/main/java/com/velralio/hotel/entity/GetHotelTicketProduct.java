package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetHotelTicketProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer minTicketSalePriceTotal;
    private String ticketInfoes;
    private String ticketNum;

    public Integer getMinTicketSalePriceTotal() {
        return minTicketSalePriceTotal;
    }

    public String getTicketInfoes() {
        return ticketInfoes;
    }

    public String getTicketNum() {
        return ticketNum;
    }
}
