/*
 * Carries hotel extension values for a tracking record. These are room and product ids and names,
 * search criteria such as brand, stay dates, destination, keyword, landmark, price, position,
 * star, service, theme and radius, and a business location. Every value is a String with a plain
 * getter and setter and no validation, so callers do all formatting and parsing themselves.
 * Subclassing the empty extension base lets it go wherever a BaseExpandField is accepted.
 */
package com.velralio.android.tracelessdot.entity;

import com.velralio.android.tracelessdot.entity.data.BaseExpandField;

public class HotelExpandField extends BaseExpandField {

	// Hsn
	private String hsn;
	// 房型Id
	private String roomid;
	// 房型名称
	private String roomname;
	// 产品Id
	private String roomproductid;
	// 产品名称
	private String roomproductname;

	// 品牌
	private String sbrnd;
	// 入住日期
	private String susedate;
	// 离开日期
	private String sleavedate;
	// 目的地
	private String sdestination;
	// 关键词
	private String skeyword;
	// 地标
	private String skeylandmark;
	// 价格
	private String sprice;
	// 位置
	private String spostion;
	// 星级
	private String sstar;
	// 服务
	private String sservice;
	// 主题
	private String stheme;
	// 半径
	private String sradius;

	/**
	 * The biz-prefixed fields describe a location from country down to street, plus a city id;
	 * nothing here ties bizcityid to bizcity, so setting one leaves the other unchanged.
	 */
	private String bizcountry;
	private String bizprovince;
	private String bizcity;
	private String bizcounty;
	private String bizstreet;
	private String bizcityid;

	/**
	 * Unset fields, hsn included, read back as null because nothing assigns defaults.
	 */
	public String getHsn() {
		return hsn;
	}

	public void setHsn(String hsn) {
		this.hsn = hsn;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getRoomproductid() {
		return roomproductid;
	}

	public void setRoomproductid(String roomproductid) {
		this.roomproductid = roomproductid;
	}

	public String getRoomproductname() {
		return roomproductname;
	}

	public void setRoomproductname(String roomproductname) {
		this.roomproductname = roomproductname;
	}

	public String getSbrnd() {
		return sbrnd;
	}

	public void setSbrnd(String sbrnd) {
		this.sbrnd = sbrnd;
	}

	/**
	 * Returns the check-in date exactly as set; no date format is enforced.
	 */
	public String getSusedate() {
		return susedate;
	}

	public void setSusedate(String susedate) {
		this.susedate = susedate;
	}

	public String getSleavedate() {
		return sleavedate;
	}

	/**
	 * Stores the leave date unchecked; nothing compares it with susedate, so a leave date before
	 * check-in is accepted.
	 */
	public void setSleavedate(String sleavedate) {
		this.sleavedate = sleavedate;
	}

	public String getSdestination() {
		return sdestination;
	}

	public void setSdestination(String sdestination) {
		this.sdestination = sdestination;
	}

	public String getSkeyword() {
		return skeyword;
	}

	public void setSkeyword(String skeyword) {
		this.skeyword = skeyword;
	}

	public String getSkeylandmark() {
		return skeylandmark;
	}

	public void setSkeylandmark(String skeylandmark) {
		this.skeylandmark = skeylandmark;
	}

	public String getSprice() {
		return sprice;
	}

	/**
	 * Price is kept as text, not a number, so any arithmetic or comparison needs parsing first.
	 */
	public void setSprice(String sprice) {
		this.sprice = sprice;
	}

	public String getSpostion() {
		return spostion;
	}

	public void setSpostion(String spostion) {
		this.spostion = spostion;
	}

	public String getSstar() {
		return sstar;
	}

	public void setSstar(String sstar) {
		this.sstar = sstar;
	}

	public String getSservice() {
		return sservice;
	}

	public void setSservice(String sservice) {
		this.sservice = sservice;
	}

	public String getStheme() {
		return stheme;
	}

	public void setStheme(String stheme) {
		this.stheme = stheme;
	}

	public String getSradius() {
		return sradius;
	}

	/**
	 * Radius is also free text, and no unit is stored alongside it.
	 */
	public void setSradius(String sradius) {
		this.sradius = sradius;
	}

	public String getBizcountry() {
		return bizcountry;
	}

	public void setBizcountry(String bizcountry) {
		this.bizcountry = bizcountry;
	}

	public String getBizprovince() {
		return bizprovince;
	}

	public void setBizprovince(String bizprovince) {
		this.bizprovince = bizprovince;
	}

	public String getBizcity() {
		return bizcity;
	}

	public void setBizcity(String bizcity) {
		this.bizcity = bizcity;
	}

	public String getBizcounty() {
		return bizcounty;
	}

	public void setBizcounty(String bizcounty) {
		this.bizcounty = bizcounty;
	}

	public String getBizstreet() {
		return bizstreet;
	}

	public void setBizstreet(String bizstreet) {
		this.bizstreet = bizstreet;
	}

	public String getBizcityid() {
		return bizcityid;
	}

	public void setBizcityid(String bizcityid) {
		this.bizcityid = bizcityid;
	}

}
