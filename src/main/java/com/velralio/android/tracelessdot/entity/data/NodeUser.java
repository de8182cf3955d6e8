/*
 * Holds the user node of an upload record. It carries three device ids from different sources, a
 * member id, a card value, open-time markers, a login flag and a UserExpandField for extras. Every
 * scalar is a string with plain accessors and no checks, so callers decide the time and flag
 * formats.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.entity.UserExpandField;

/**
 * user节点数据
 * 
 */
public class NodeUser {
	/**
	 * te设备id
	 */
	private String te_deviceid;
	/**
	 * 应用自身的设备id
	 */
	private String el_deviceid;
	/**
	 * 第三方的id
	 */
	private String tc_deviceid;
	/**
	 * 会员id
	 */
	private String memberid;
	/**
	 * 优惠券 卡
	 */
	private String ecrd;
	/**
	 * 该设备标识首次打开时间
	 */
	private String firsttime;
	/**
	 * 该设备最后打开距离你打开时间
	 */
	private String lasttime;
	/**
	 * 该设备本次打开时间
	 */
	private String thistime;
	/**
	 * 是否登录 0 1
	 */
	private String islogin;
	/**
	 * 扩展参数
	 */
	private UserExpandField uexpandfield;
	
	
	public String getTe_deviceid() {
		return te_deviceid;
	}

	public void setTe_deviceid(String te_deviceid) {
		this.te_deviceid = te_deviceid;
	}

	public String getTc_deviceid() {
		return tc_deviceid;
	}

	public void setTc_deviceid(String tc_deviceid) {
		this.tc_deviceid = tc_deviceid;
	}

	public String getEl_deviceid() {
		return el_deviceid;
	}

	public void setEl_deviceid(String el_deviceid) {
		this.el_deviceid = el_deviceid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getEcrd() {
		return ecrd;
	}

	public void setEcrd(String ecrd) {
		this.ecrd = ecrd;
	}

	public String getFirsttime() {
		return firsttime;
	}

	public void setFirsttime(String firsttime) {
		this.firsttime = firsttime;
	}

	/**
	 * Per its field comment, lasttime is the gap between the last open and this one, not a
	 * timestamp, so its meaning differs from firsttime and thistime.
	 */
	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public String getThistime() {
		return thistime;
	}

	public void setThistime(String thistime) {
		this.thistime = thistime;
	}

	/**
	 * The intended values are 0 or 1, but any string is returned as stored, or null when unset.
	 */
	public String getIslogin() {
		return islogin;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	/**
	 * Returns the same object that was set, or null if none was.
	 */
	public UserExpandField getUexpandfield() {
		return uexpandfield;
	}

	public void setUexpandfield(UserExpandField uexpandfield) {
		this.uexpandfield = uexpandfield;
	}

}
