package com.velralio.hotel.entity;

import java.io.Serializable;

public class TalentRecommend implements Serializable {

    private static final long serialVersionUID = 1L;
    private int themeId;
    private String themeName;

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getpSGHotelInfos() {
        return null;
        // BODY
    }
}
