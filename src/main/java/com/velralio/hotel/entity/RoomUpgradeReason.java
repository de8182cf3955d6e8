package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomUpgradeReason implements Serializable {

    private static final long serialVersionUID = 1L;
    private String orgFacItem;
    private String upgrFacItem;

    public String getOrgFacItem() {
        return orgFacItem;
    }

    public String getUpgrFacItem() {
        return upgrFacItem;
    }
}
