/*
 * Pairs an original RoomAdditionInfo item with an upgraded one for a room upgrade; both are
 * exposed through getters only.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomUpgradeReason implements Serializable {

    private static final long serialVersionUID = 1L;
    private RoomAdditionInfo orgFacItem;
    private RoomAdditionInfo upgrFacItem;

    public RoomAdditionInfo getOrgFacItem() {
        return orgFacItem;
    }

    public RoomAdditionInfo getUpgrFacItem() {
        return upgrFacItem;
    }
}
