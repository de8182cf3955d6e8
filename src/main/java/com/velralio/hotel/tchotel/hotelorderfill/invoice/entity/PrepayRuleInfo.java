/*
 * Serializable class holding only its serial version id and no fields.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import java.io.Serializable;

/**
 * 预付规则，随订单附加信息提交。
 */
public class PrepayRuleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
