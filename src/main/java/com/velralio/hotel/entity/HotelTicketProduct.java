/*
 * Holds the lowest total ticket sale price as a boxed Integer; null means unset, and unboxing it
 * to int throws NullPointerException.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelTicketProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer minTicketSalePriceTotal;

    public Integer getMinTicketSalePriceTotal() {
        return minTicketSalePriceTotal;
    }
}
