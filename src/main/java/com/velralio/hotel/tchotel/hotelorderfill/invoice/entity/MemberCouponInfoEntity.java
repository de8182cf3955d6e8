/*
 * Four public date strings (ActiveTime, BeginTime, ConsumTime, EndTime); their format is not
 * checked here.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import java.io.Serializable;

/**
 * 订单使用的会员红包，日期为 yyyy-MM-dd。
 */
public class MemberCouponInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ActiveTime;
	public String BeginTime;
	public String ConsumTime;
	public String EndTime;
}
