/*
 * Request describing one room booking for a guarantee or prepay rule lookup: stay dates, room,
 * product and rate ids, daily prices, promotions, holding times, arrival window, payment type and
 * room count. Fields are public, and @JSONField fixes several JSON keys.
 */
package com.velralio.hotel.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.hotel.entity.DayCtripPromotion;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.ProductDayPriceInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GetVouchPrepayRuleReq extends RequestOption {
	public Calendar checkOutDate;
	public Calendar checkInDate;

	public String roomId;
	public String productId;
	@JSONField(name = "MaJiaID")
	public String maJiaID;
	public Integer ratePlanId;
	public int supplierId;
	public String shotelId;
	public String SearchTraceID;
	public String mHotelId;
	@JSONField(name = "orderTraceId")
	public String orderTraceId;// 流量识别
	/**
	 * true -> 品牌预售，false -> 普通预售
	 */
	public boolean isBookingProduct;

	public List<DayCtripPromotion> ctripPromotionList;

	@JSONField(name = "HoldingTimeOptions")
	public List<HoldingTimeItem> HoldingTimeOptions;

	@JSONField(name = "DayPrices")
	public List<ProductDayPriceInfo> DayPrices;
	/**
	 * Boxed, so null stays distinct from false.
	 */
	public Boolean selectFreeRoom;
	// 预计早到、最迟晚到时间
	public Date arriveEarlyTime;
	public Date arriveLaterTime;

	public int payType;// 支付类型，0-现付，1-预付
	/**
	 * Created with the request, so callers can set points and entitlements without a null check;
	 * its entitlement list still starts null.
	 */
	public EntitlementCloud entitlementCloud = new EntitlementCloud();
	public Map<String, Object> passthroughInfo;

	public List<Map> abConfig;
	public int verifyVersion;

	/*
	 * 一证通用信息
	 */
	public Map<String, Object> vouchUnifyInfo;
	/**
	 * 房间数量
	 */
	public int roomCount;
}
