/*
 * Extra order details as a Serializable fastjson bean: rate plan, member level, cancel and prepay
 * rules, daily prices, price changes, hour-room data, destination, gift text, settlement and
 * invoice type, and coupon info.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.entity.HourRoomInfo;

import java.io.Serializable;
import java.util.List;

/**
 * invoiceType here is a String, while CustomerInvoice keeps it as an int.
 */
public class ExtraInfo4Torder implements Serializable {

	@JSONField(name = "rateplanNameCn")
	public String rateplanNameCn;
	@JSONField(name = "hotelMemberLevel")
	public String hotelMemberLevel;

	/**
	 * Boxed, so it is null when the JSON omits it.
	 */
	@JSONField(name = "productFlag")
	public Integer productFlag;

	/**
	 * 取消政策
	 */
	@JSONField(name = "cancelRule")
	public String cancelRule;

	/**
	 * 定金有效期
	 */
	@JSONField(name = "lastCancelTime")
	public String lastCancelTime;

	/**
	 * 定金规则
	 */
	@JSONField(name = "prepayRules")
	public PrepayRuleInfo prepayRules;

	/**
	 * prepayResult, tcPriceChangeInfo, hourRoomInfo and cityName have no JSONField, so fastjson
	 * maps them by their field names.
	 */
	public List<String> prepayResult;

	@JSONField(name = "mRoomTypeId")
	public String mRoomTypeId;

	/**
	 * 每日价格
	 */
	@JSONField(name = "price")
	public List<DayPriceInfo> price;

	/**
	 * 需要结算的价格信息
	 */
	public PriceChangeInfo tcPriceChangeInfo;

	/**
	 * 钟点房
	 */
	public HourRoomInfo hourRoomInfo;

	/**
	 * 目的地城市名
	 */
	public String cityName;
	/**
	 * 实付最高送
	 */
	@JSONField(name = "giftDesc")
	public String giftDesc;

	/**
	 * 支付方式
	 */
	@JSONField(name = "settlementType")
	public String settlementType;

	/**
	 * 发票类型
	 */
	@JSONField(name = "invoiceType")
	public String invoiceType;

	/**
	 * 返回红包数
	 */
	@JSONField(name = "tcRedEnvelopeInfo")
	public List<MemberCouponInfoEntity> tcRedEnvelopeInfo;
	/**
	 * 事件型红包的elongSHotelId
	 */
	@JSONField(name = "elongSHotelId")
	public String elongSHotelId;

}
