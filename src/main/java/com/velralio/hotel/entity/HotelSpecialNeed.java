package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelSpecialNeed implements Serializable {

    public static final String desc = "desc";
    private static final long serialVersionUID = 1L;
    public String selects;
    public String title;

    public static class HotelSpecailNeedSelect implements Serializable {
    }
}
