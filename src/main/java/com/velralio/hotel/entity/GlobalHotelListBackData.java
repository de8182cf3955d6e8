package com.velralio.hotel.entity;

import java.io.Serializable;

public class GlobalHotelListBackData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String checkinDate;
    public String checkoutDate;
    public String currStarStates;
    public String globalHotelCityInfo;
    public String highestPrice;
    public String lowestPrice;
    public String suggest;
}
