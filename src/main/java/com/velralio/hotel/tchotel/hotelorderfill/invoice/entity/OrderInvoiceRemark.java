/*
 * Serializable bean with one int room count, read and written through a getter and setter, which
 * defaults to 0.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import java.io.Serializable;

/**
 * 发票备注：随订单提交的房间数。
 */
public class OrderInvoiceRemark implements Serializable {
	private static final long serialVersionUID = 1L;

	private int roomNum;

	public int getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}
}
