/*
 * Serializable pair of a room index and that room's selected guests, passed along in an Intent.
 * The list is stored and returned as the same object without copying, and the list and its
 * elements must be serializable to travel.
 */
package com.velralio.hotel.activity.hotelorder;

import com.velralio.hotel.entity.HotelCustomerEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 房间与入住人的对应关系：第 index 间房已选的入住人，随 Intent 传给选择入住人页面。
 */
public class HotelCustomerRoomRelationEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 房间索引 */
	private int index;
	/** 该房间已选的入住人 */
	private List<HotelCustomerEntity> customerList;

	public HotelCustomerRoomRelationEntity(int index, List<HotelCustomerEntity> customerList) {
		this.index = index;
		this.customerList = customerList;
	}

	public int getIndex() {
		return index;
	}

	public List<HotelCustomerEntity> getCustomerList() {
		return customerList;
	}
}
