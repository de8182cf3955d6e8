package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationBackGroundElement implements Serializable {

    private static final long serialVersionUID = 1L;
    private String backGroundColor;
    private String backGroundGradientColors;
    private boolean supportGroundGradientColors;

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public String getBackGroundGradientColors() {
        return backGroundGradientColors;
    }

    public boolean isSupportGroundGradientColors() {
        return supportGroundGradientColors;
    }
}
