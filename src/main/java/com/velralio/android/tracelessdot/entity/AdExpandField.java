/*
 * Holds an ad's extension values (position id, transparency flag and ad id) as plain strings on
 * top of the empty extension base.
 */
package com.velralio.android.tracelessdot.entity;

import com.velralio.android.tracelessdot.entity.data.BaseExpandField;

/**
 * 广告的扩展字段
 * 
 */
public class AdExpandField extends BaseExpandField {
	/**
	 * 广告位ID
	 */
	private String positionId;
	/**
	 * 是否透明，0：不透明；1：透明
	 */
	private String transparent;
	/**
	 * 广告ID
	 */
	private String advertisementId;

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getTransparent() {
		return transparent;
	}

	/**
	 * Accepts any string, so the 0 (opaque) or 1 (transparent) convention is not checked here.
	 */
	public void setTransparent(String transparent) {
		this.transparent = transparent;
	}

	public String getAdvertisementId() {
		return advertisementId;
	}

	public void setAdvertisementId(String advertisementId) {
		this.advertisementId = advertisementId;
	}
}
