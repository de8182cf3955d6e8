/*
 * Serializable, read-only description of an attached rate-plan pack: a flag, a plan code, and top
 * and bottom titles with tips and a highlighted string.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class AttachRpPackInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An int flag that reads 0 when absent.
     */
    private int attachFlag;
    private String planCode;
    private String topTip;
    private String topTitle;
    private String underHighLightStr;
    private String underTitle;

    public int getAttachFlag() {
        return attachFlag;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getTopTip() {
        return topTip;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getUnderHighLightStr() {
        return underHighLightStr;
    }

    public String getUnderTitle() {
        return underTitle;
    }
}
