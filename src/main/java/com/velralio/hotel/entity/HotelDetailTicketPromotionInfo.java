/*
 * Serializable holder of one ticketId string, exposed read-only and null until set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelDetailTicketPromotionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }
}
