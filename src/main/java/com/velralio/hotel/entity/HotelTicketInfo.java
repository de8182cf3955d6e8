package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelTicketInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String costPrice;
    public String marketPrice;
    public List<Object> passengerInfoList;
    public String payPrice;
    public String productId;
    public String productName;
    public int ticketCount;
    public int ticketType;
    public String useDate;
}
