/*
 * One dated price row: cost, market and sale prices as Integer, each possibly null, with the date
 * kept as an unparsed string.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Calendar;

public class GetTicketPriceCalendar implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer costPrice;
    /**
     * Kept as a String, so ordering or comparing dates needs parsing outside this class.
     */
    private String date;
    private Integer marketPrice;
    private Integer price;

    public Integer getCostPrice() {
        return costPrice;
    }

    public String getDate() {
        return date;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public Integer getPrice() {
        return price;
    }
}
