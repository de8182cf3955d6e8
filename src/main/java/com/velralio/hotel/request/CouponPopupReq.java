/*
 * Request options for a coupon popup query, carrying the hotel search context (brand, star, price,
 * keyword, dates and hotel id), member card and user name, and local and search city data. Every
 * field is public and set directly.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CouponPopupReq extends RequestOption {
	/** 列表页 */
	public static final String PAGE_HOTEL_LIST = "hotelList";
	/** 详情页 */
	public static final String PAGE_HOTEL_DETAIL = "hotelDetail";

	public String brand;// 品牌（brand）
	public String star;// 星级（star）
	public String price;// 价格（price）
	public String keyword;// 关键字（keyword）
	public String cardNo;// 会员卡号（cardNo）
	public String name;// 用户姓名（name）
	public String startDate;// 起始日期（startDate）
	public String endDate;// 结束日期（endDate）
	public String hotelid;// 酒店id(hotelID)
	public String appLoginTipType;
	/**
	 * Boxed, so it can stay null rather than default to zero.
	 */
	public Integer newDetailValue;
	
	/**
	 * 本地数据
	 */
	public String localCity;
	public String searchCity;
	public String localPage;
	public String keyType;
}
