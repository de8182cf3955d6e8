/*
 * Pairs a PassengerTemplate with a ticket type string, exposed through getters only; both are null
 * until filled from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ResourceFillInInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private PassengerTemplate passengerTemplate;
    private String ticketType;

    public PassengerTemplate getPassengerTemplate() {
        return passengerTemplate;
    }

    public String getTicketType() {
        return ticketType;
    }
}
