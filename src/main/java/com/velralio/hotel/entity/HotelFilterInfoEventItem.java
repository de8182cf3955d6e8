package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterInfoEventItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public HotelFilterInfoEventItem() {
    }

    public HotelFilterInfoEventItem(String filterName) {
        // CTOR
    }
}
