/*
 * Plain bean for one home-page pushed activity's local record, with a getter and setter for each
 * of its five fields.
 */
package com.velralio.hotel.tchotel.homepage.entity;

import java.io.Serializable;

/**
 * 首页推送活动的本地记录：活动id、推送次数、最近推送时间、频次类型。
 */
public class HomePagePushCacheInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityId;
    /**
     * Starts at 0 on a new instance and changes only through setActivityPushTimes; the bean never
     * increments it itself.
     */
    private int activityPushTimes;
    /**
     * Kept as a String, so its format is whatever the writer chose and readers must parse it
     * themselves.
     */
    private String activityLatestTime;
    // 1 表示每周清理时保留
    private int frequencyType;
    // 是否重新开始计数
    private boolean updateCacheTime;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getActivityPushTimes() {
        return activityPushTimes;
    }

    public void setActivityPushTimes(int activityPushTimes) {
        this.activityPushTimes = activityPushTimes;
    }

    public String getActivityLatestTime() {
        return activityLatestTime;
    }

    public void setActivityLatestTime(String activityLatestTime) {
        this.activityLatestTime = activityLatestTime;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    /**
     * The boolean getter uses the is-prefix, so bean mappers name this property updateCacheTime.
     */
    public boolean isUpdateCacheTime() {
        return updateCacheTime;
    }

    public void setUpdateCacheTime(boolean updateCacheTime) {
        this.updateCacheTime = updateCacheTime;
    }
}
