/*
 * Stores a list of TicketContactInfo passengers and the index of the selected entry.
 * setSelectDataIndex accepts any int, with no check against the list's size, and
 * setPassengerCustomer keeps the caller's list itself.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketStatus implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<TicketContactInfo> passengerCustomer;
    private int selectDataIndex;

    public void setPassengerCustomer(ArrayList<TicketContactInfo> passengerCustomer) {
        this.passengerCustomer = passengerCustomer;
    }

    public void setSelectDataIndex(int selectDataIndex) {
        this.selectDataIndex = selectDataIndex;
    }
}
