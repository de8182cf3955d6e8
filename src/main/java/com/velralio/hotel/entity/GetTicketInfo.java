/*
 * Describes one ticket product: ids and names of the product and its scenery, a ticket count, a
 * per-date price calendar and a status object, all getter-only.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetTicketInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productId;
    private String productName;
    private String sceneryId;
    private String sceneryName;
    private int ticketNum;
    /**
     * A list of per-date prices, null until filled and returned as the stored reference.
     */
    private List<GetTicketPriceCalendar> ticketPriceCalendar;
    private HotelTicketStatusEntity ticketStatus;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSceneryId() {
        return sceneryId;
    }

    public String getSceneryName() {
        return sceneryName;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public List<GetTicketPriceCalendar> getTicketPriceCalendar() {
        return ticketPriceCalendar;
    }

    public HotelTicketStatusEntity getTicketStatus() {
        return ticketStatus;
    }
}
