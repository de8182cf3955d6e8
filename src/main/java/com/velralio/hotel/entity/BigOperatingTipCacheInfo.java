/*
 * Records, for one activity id, how many times it has been shown, when it was last shown and its
 * frequency code, as a serializable bean with no logic. Its frequencyType has the same name and
 * type as the field in BigOperatingTip.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 配置弹层 的实体
 */
public class BigOperatingTipCacheInfo implements Serializable {
	
	private String activityId;
	
	private int activityShowTimes;
	
	/**
	 * Kept as text; this class never parses or compares it, so its format is whatever the writer
	 * stores.
	 */
	private String activityLatestTime;
	
	private int frequencyType;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	
	public int getActivityShowTimes() {
		return activityShowTimes;
	}

	public void setActivityShowTimes(int activityShowTimes) {
		this.activityShowTimes = activityShowTimes;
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
	
	
}
