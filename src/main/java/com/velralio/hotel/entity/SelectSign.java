/*
 * Holds one boolean, selectSeasonCardInfo, false until set; SeasonCardStaticInfo carries it.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class SelectSign implements Serializable { 

    private boolean selectSeasonCardInfo;
	 
	public boolean isSelectSeasonCardInfo() {
		return selectSeasonCardInfo;
	}

	public void setSelectSeasonCardInfo(boolean selectSeasonCardInfo) {
		this.selectSeasonCardInfo = selectSeasonCardInfo;
	}
}
