/*
 * Serializable recommendation info: a type code, a description, a countdown value, and two picture
 * URLs kept as countdownPicUrl and countdownStopPicUrl.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class RecInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A long with a setter, so a caller can update it in place; the class itself fixes no unit for
     * it.
     */
    private long countdown;
    private String countdownPicUrl;
    private String countdownStopPicUrl;
    private String desc;
    private int type;

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCountdownPicUrl() {
        return countdownPicUrl;
    }

    public String getCountdownStopPicUrl() {
        return countdownStopPicUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
