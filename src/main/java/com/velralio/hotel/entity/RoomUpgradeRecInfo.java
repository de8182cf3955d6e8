/*
 * Wraps the list of RoomUpgradeReason entries that Room returns from getRoomUpgradeRecInfo; the
 * list may be null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class RoomUpgradeRecInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<RoomUpgradeReason> roomUpgradeReasonList;

    public List<RoomUpgradeReason> getRoomUpgradeReasonList() {
        return roomUpgradeReasonList;
    }
}
