package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomPerson implements Serializable {

    private static final long serialVersionUID = 1L;
    private int adultNum;
    private String childAges;

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildAges(String childAges) {
        this.childAges = childAges;
    }
}
