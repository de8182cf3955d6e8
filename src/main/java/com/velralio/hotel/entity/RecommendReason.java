package com.velralio.hotel.entity;

import java.io.Serializable;

public class RecommendReason implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean reason;
    private String themeId;
    private String themeName;

    public boolean getReason() {
        return reason;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }
}
