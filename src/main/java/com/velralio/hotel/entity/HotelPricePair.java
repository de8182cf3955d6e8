package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelPricePair implements Serializable {

    private static final long serialVersionUID = 1L;
    public int max;
    public int min;

    public void initMaxMin(String arg0) {
        // BODY
    }
}
