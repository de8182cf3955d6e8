/*
 * Adds one user extension value to the empty extension base: the third-party user level, carried
 * under key tc_userlvl.
 */
package com.velralio.android.tracelessdot.entity;

import com.velralio.android.tracelessdot.entity.data.BaseExpandField;

/**
 * 用户的扩展字段
 * 
 */
public class UserExpandField extends BaseExpandField {
	/**
	 * key=tc_userlvl value=第三方用户等级
	 */
	private String tc_userlvl;

	public String getTc_userlvl() {
		return tc_userlvl;
	}

	public void setTc_userlvl(String tc_userlvl) {
		this.tc_userlvl = tc_userlvl;
	}

}
