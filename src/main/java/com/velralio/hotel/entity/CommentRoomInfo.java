package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 点评房型信息
 *
 *
 */
public class CommentRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields keep capitalised names; the JSONField annotations on the accessors bind them to the
     * same capitalised JSON keys.
     */
    private String RoomNum;
    private String RoomTypeId;
    private String RoomTypeName;
    /**
     * No JSONField annotation here, so this field uses the default bean name travelType.
     */
    private int travelType;

    /**
     * @return the roomNum
     */
    @JSONField(name = "RoomNum")
    public String getRoomNum() {
        return RoomNum;
    }

    /**
     * @param roomNum the roomNum to set
     */
    @JSONField(name = "RoomNum")
    public void setRoomNum(String roomNum) {
        RoomNum = roomNum;
    }

    /**
     * @return the roomTypeId
     */
    @JSONField(name = "RoomTypeId")
    public String getRoomTypeId() {
        return RoomTypeId;
    }

    /**
     * @param roomTypeId the roomTypeId to set
     */
    @JSONField(name = "RoomTypeId")
    public void setRoomTypeId(String roomTypeId) {
        RoomTypeId = roomTypeId;
    }

    /**
     * @return the roomTypeName
     */
    @JSONField(name = "RoomTypeName")
    public String getRoomTypeName() {
        return RoomTypeName;
    }

    /**
     * @param roomTypeName the roomTypeName to set
     */
    @JSONField(name = "RoomTypeName")
    public void setRoomTypeName(String roomTypeName) {
        RoomTypeName = roomTypeName;
    }


    /**
     * This getter carries no JSONField override, unlike the other three.
     */
    public int getTravelType() {
        return travelType;
    }


    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

}
