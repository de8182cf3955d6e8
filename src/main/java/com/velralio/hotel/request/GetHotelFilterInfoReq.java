/*
 * Request for a city's hotel filter options; dataVersion left null asks for the full set, while a
 * version asks only for changes.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetHotelFilterInfoReq extends RequestOption {
	public String cityId;
	/**
	 * 筛选项版本 可选值：1、不传，请求全量筛选项 2、具体版本号，请求增量（版本号内容无关联意义）
	 */
	public String dataVersion;
	/**
	 * 筛选项请求类型
	 */
	public int filterType;
	/**
	 * 请求信息，是否拥有品牌内容
	 */
	public int hasHotBrand;
	/**
	 * 是否支持面板
	 */
	public boolean supportPanel;

	public String newVersionABTest;
}
