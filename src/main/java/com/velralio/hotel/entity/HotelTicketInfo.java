/*
 * A ticket line for an order: product id and name, ticket type, use date, count, three prices and
 * passengers, all held as public fields. The prices are boxed Integer, so an unset price is null
 * and unboxing it throws NullPointerException.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class HotelTicketInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public Integer costPrice;
    public Integer marketPrice;
    public ArrayList<TickPassengerInfo> passengerInfoList;
    public Integer payPrice;
    public String productId;
    public String productName;
    public int ticketCount;
    public String ticketType;
    public String useDate;
}
