/*
 * Serializable pair of a room count and a flag named isNeedVouch, bound to the JSON keys
 * roomNumber and isNeedVouch by annotations on both the fields and the accessors. The setter is
 * named setIsNeedVouch while the getter is isNeedVouch.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomOption implements Serializable{

    private static final long serialVersionUID = 1L;

    @JSONField(name = "roomNumber")
    private int roomNumber;

    @JSONField(name = "isNeedVouch")
    private boolean isNeedVouch;

    @JSONField(name = "roomNumber")
    public int getRoomNumber() {
        return roomNumber;
    }

    @JSONField(name = "roomNumber")
    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    @JSONField(name = "isNeedVouch")
    public boolean isNeedVouch() {
        return isNeedVouch;
    }

    @JSONField(name = "isNeedVouch")
    public void setIsNeedVouch(boolean isNeedVouch) {
        this.isNeedVouch = isNeedVouch;
    }

    
}
