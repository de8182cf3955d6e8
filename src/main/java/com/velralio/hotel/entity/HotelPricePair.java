package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelPricePair implements Serializable {

    private static final long serialVersionUID = 1L;
    public String max;
    public String min;

    public void initMaxMin(String arg0) {
        // BODY
    }
}
