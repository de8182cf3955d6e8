package com.velralio.hotel.entity;

import java.io.Serializable;

public class AttachRpPackInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int attachFlag;
    private String planCode;
    private boolean topTip;
    private boolean topTitle;
    private String underHighLightStr;
    private boolean underTitle;

    public int getAttachFlag() {
        return attachFlag;
    }

    public String getPlanCode() {
        return planCode;
    }

    public boolean getTopTip() {
        return topTip;
    }

    public boolean getTopTitle() {
        return topTitle;
    }

    public String getUnderHighLightStr() {
        return underHighLightStr;
    }

    public boolean getUnderTitle() {
        return underTitle;
    }
}
