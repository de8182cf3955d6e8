/*
 * Holds the flash-sale list icon URLs and the moment the sale ends.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class FlashSaleInfo implements Serializable {

    private String labelPicUrl;   // 限时抢购列表标签图标
    private String stopTipsPicUrl; // 限时抢购列表停止售卖／已抢完图标
    private long countdown;    // 限时抢购售卖结束时倒计时总秒数

    public String getLabelPicUrl() {
        return labelPicUrl;
    }

    public void setLabelPicUrl(String labelPicUrl) {
        this.labelPicUrl = labelPicUrl;
    }

    public String getStopTipsPicUrl() {
        return stopTipsPicUrl;
    }

    public void setStopTipsPicUrl(String stopTipsPicUrl) {
        this.stopTipsPicUrl = stopTipsPicUrl;
    }

    public long getCountdown() {
        return countdown;
    }

    /**
     * Turns a duration in seconds into an absolute epoch-millisecond deadline at call time, e.g.
     * 90 passed at time T stores T + 90000, so getCountdown returns that deadline and remaining
     * time is it minus the current millis.
     */
    public void setCountdown(long countDown) {
        this.countdown = System.currentTimeMillis() + countDown * 1000;
    }
}
