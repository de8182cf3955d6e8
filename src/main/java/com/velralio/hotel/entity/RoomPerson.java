/*
 * Records one room's occupants as an adult count and a list of child ages, written through setters
 * only.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class RoomPerson implements Serializable {

    private static final long serialVersionUID = 1L;
    private int adultNum;
    private List<Integer> childAges;

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildAges(List<Integer> childAges) {
        this.childAges = childAges;
    }
}
