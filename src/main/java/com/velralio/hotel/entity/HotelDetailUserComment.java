/*
 * Serializable bundle of a nested HotelUserCommentInfo and two strings, moduleTitle and
 * totalCountTip. All three are read-only through getters and null when never set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelDetailUserComment implements Serializable {

    private static final long serialVersionUID = 1L;
    private HotelUserCommentInfo hotelUserCommentInfo;
    private String moduleTitle;
    private String totalCountTip;

    public HotelUserCommentInfo getHotelUserCommentInfo() {
        return hotelUserCommentInfo;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getTotalCountTip() {
        return totalCountTip;
    }
}
