/*
 * Describes a cashback block: up to two text lines, plus a button's display status, label and
 * link. All of these are reached through getters and setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class TCashBackInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 第一行必须有 ,第二行可不展示 优惠文本
	private CashBackLine line1;
	private CashBackLine line2;
	/**
	 * 按钮状态 ：0 不展示；1 高亮；2置灰
	 */
	private int buttonStatus;
	/**
	 * 按钮文案
	 */
	private String buttonDesc;
	/**
	 * 跳转链接
	 */
	private String buttonLink;

	public CashBackLine getLine1() {
		return line1;
	}

	public void setLine1(CashBackLine line1) {
		this.line1 = line1;
	}

	public CashBackLine getLine2() {
		return line2;
	}

	public void setLine2(CashBackLine line2) {
		this.line2 = line2;
	}

	/**
	 * The setter does no range check, so values other than the documented 0, 1 and 2 are stored
	 * unchanged.
	 */
	public int getButtonStatus() {
		return buttonStatus;
	}

	public void setButtonStatus(int buttonStatus) {
		this.buttonStatus = buttonStatus;
	}

	public String getButtonDesc() {
		return buttonDesc;
	}

	public void setButtonDesc(String buttonDesc) {
		this.buttonDesc = buttonDesc;
	}

	public String getButtonLink() {
		return buttonLink;
	}

	public void setButtonLink(String buttonLink) {
		this.buttonLink = buttonLink;
	}

	/**
	 * Static, so it belongs to the class and is not one of the instance's bean properties.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
