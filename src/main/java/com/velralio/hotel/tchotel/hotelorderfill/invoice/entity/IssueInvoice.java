/*
 * Serializable class holding only its serial version id and no fields.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import java.io.Serializable;

/**
 * 补开发票请求里的一张发票。
 */
public class IssueInvoice implements Serializable {
	private static final long serialVersionUID = 1L;
}
