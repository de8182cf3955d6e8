/*
 * One point marked on a map: ID, name, two coordinate pairs, address, icon, tap target page and
 * price.
 */
package com.qualerel.android.module.webapp.entity.map.params;

import java.io.Serializable;

/**
 * Coordinates and price are held as text, not numbers.
 */
public class MapLocationObject implements Serializable {
	public String itemId;
	/**
	 * 标点名称
	 */
	public String itemName;
	/**
	 * 经度
	 */
	public String lon;
	/**
	 * 纬度
	 */
	public String lat;
	/**
	 * 大地坐标的经度
	 */
	public String googleLon;
	/**
	 * 大地坐标的纬度
	 */
	public String googleLat;
	/**
	 * 地址描述
	 */
	public String addrDesc;
	/**
	 * map的标记
	 */
	public String sIcon;
	/**
	 * 点击触发的h5地址
	 */
	public String jumpUrl;
	/**
	 * 有地图样式，标点价格
	 */
	public String price;
}
