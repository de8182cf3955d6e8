/*
 * Mutable state of a ticket passenger picker: the contact list, a selected index, a passenger
 * count and a selected flag, each with a getter and a setter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelTicketStatusEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<TicketContactInfo> passengerCustomer;
    /**
     * Not checked against the size of passengerCustomer; a new object starts at 0, which is also a
     * valid first position.
     */
    private int selectDataIndex;
    /**
     * Kept apart from the list size; nothing keeps the two in step.
     */
    private int tickPassengerCount;
    private boolean dataSelect;

    public ArrayList<TicketContactInfo> getPassengerCustomer() {
        return passengerCustomer;
    }

    /**
     * Stores the given list itself, so later edits by the caller show through this object.
     */
    public void setPassengerCustomer(ArrayList<TicketContactInfo> passengerCustomer) {
        this.passengerCustomer = passengerCustomer;
    }

    public int getSelectDataIndex() {
        return selectDataIndex;
    }

    public void setSelectDataIndex(int selectDataIndex) {
        this.selectDataIndex = selectDataIndex;
    }

    public int getTickPassengerCount() {
        return tickPassengerCount;
    }

    public void setTickPassengerCount(int tickPassengerCount) {
        this.tickPassengerCount = tickPassengerCount;
    }

    public boolean isDataSelect() {
        return dataSelect;
    }

    public void setDataSelect(boolean dataSelect) {
        this.dataSelect = dataSelect;
    }
}
