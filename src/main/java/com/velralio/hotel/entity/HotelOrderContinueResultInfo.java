/*
 * Pairs an integer actionType with a description; both have getters only, so they stay 0 and null
 * unless set from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelOrderContinueResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int actionType;
    private String description;

    public int getActionType() {
        return actionType;
    }

    public String getDescription() {
        return description;
    }
}
