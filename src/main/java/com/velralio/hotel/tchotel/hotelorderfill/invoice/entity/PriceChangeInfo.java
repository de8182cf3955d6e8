/*
 * Public-field holder: the amounts are strings, and ctripPromotionPriceInfo stays a raw fastjson
 * JSONObject, so its keys are read by name where it is used.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 下单前校验发现变价时返回的价格变化信息。
 */
public class PriceChangeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	// 变价提示标题和文案
	public String title;
	public String changeWord;
	// 变价后的总价、预付金额、担保金额
	public String allAmount;
	public String realPayAllAmount;
	public String orderGuaranteeAmount;
	// 变价后的携程优惠信息
	public JSONObject ctripPromotionPriceInfo;
}
