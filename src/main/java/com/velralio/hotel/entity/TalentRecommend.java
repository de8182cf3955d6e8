/*
 * Groups PSGHotelInfo entries under one theme id and theme name. The list is the only settable
 * field, and the setter stores the caller's list itself, so later changes to that list show
 * through the getter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class TalentRecommend implements Serializable {

    private static final long serialVersionUID = 1L;
    private int themeId;
    private String themeName;
    private List<PSGHotelInfo> pSGHotelInfos;

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public List<PSGHotelInfo> getpSGHotelInfos() {
        return pSGHotelInfos;
    }

    public void setpSGHotelInfos(List<PSGHotelInfo> pSGHotelInfos) {
        this.pSGHotelInfos = pSGHotelInfos;
    }
}
