/*
 * Summarises ticket products: a ticket count, a list of GetTicketInfo entries and a minimum total
 * sale price.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class GetHotelTicketProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An Integer, so it can be null; unboxing it into an int then throws NullPointerException.
     */
    private Integer minTicketSalePriceTotal;
    private List<GetTicketInfo> ticketInfoes;
    private int ticketNum;

    public Integer getMinTicketSalePriceTotal() {
        return minTicketSalePriceTotal;
    }

    public List<GetTicketInfo> getTicketInfoes() {
        return ticketInfoes;
    }

    public int getTicketNum() {
        return ticketNum;
    }
}
