/*
 * Serializable, read-only pairing of a check-in date String with its promotion room list.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class DayPromotionRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Kept as a String with no format check.
     */
    private String checkInDate;
    private List<PromotionRoomInfo> promotionRoomInfo;

    public String getCheckInDate() {
        return checkInDate;
    }

    public List<PromotionRoomInfo> getPromotionRoomInfo() {
        return promotionRoomInfo;
    }
}
