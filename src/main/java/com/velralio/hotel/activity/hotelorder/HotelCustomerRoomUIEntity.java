/*
 * Groups the views and indexes that make up one room block of the guest form: the room's position,
 * the guest position inside it, the title, the auto-select button, the containers and the list of
 * guest name rows. All members are plain fields with getters and setters, and nothing here builds
 * or updates the views.
 */
package com.velralio.hotel.activity.hotelorder;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelCustomerRoomUIEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 自动选择按钮
	 */
	private LinearLayout selectButton;
	/**
	 * 当前房间索引
	 */
	private int roomIndex;
	/**
	 * 当前房间内人的索引
	 */
	private int roomPersonIndex;
	/**
	 * 「填写入住人」文本View，如：入住人1等
	 */
	private TextView title;
	/**
	 * 入住人姓名输入框容器
	 */
	private LinearLayout nameContainer;
	/**
	 * 房间索引容器View<br>
	 * 如果只有一间房间，则只显示房间中的人的索引；<br>
	 * 如果不仅只有一间房间，则显示房间索引和房间中的人的索引
	 */
	private LinearLayout roomIndexContainer;
	/**
	 * 房间View
	 */
	private LinearLayout roomView;
	
	/**
	 * 入住人姓名View集合
	 */
	private List<HotelCustomerNameUIEntity> customerNames = new ArrayList<HotelCustomerNameUIEntity>();
	
	public int getRoomIndex() {
		return roomIndex;
	}

	/**
	 * roomIndex and roomPersonIndex are stored as given; nothing here checks their range or
	 * whether counting starts at zero or one.
	 */
	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}

	public int getRoomPersonIndex() {
		return roomPersonIndex;
	}

	public void setRoomPersonIndex(int roomPersonIndex) {
		this.roomPersonIndex = roomPersonIndex;
	}

	/**
	 * The list starts empty rather than null, so callers can add rows at once; setCustomerNames
	 * replaces the list object, and a null passed in is kept as is.
	 */
	public List<HotelCustomerNameUIEntity> getCustomerNames() {
		return customerNames;
	}

	public void setCustomerNames(List<HotelCustomerNameUIEntity> customerNames) {
		this.customerNames = customerNames;
	}

	public LinearLayout getSelectButton() {
		return selectButton;
	}

	public void setSelectButton(LinearLayout selectButton) {
		this.selectButton = selectButton;
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public LinearLayout getNameContainer() {
		return nameContainer;
	}

	public void setNameContainer(LinearLayout nameContainer) {
		this.nameContainer = nameContainer;
	}

	public LinearLayout getRoomIndexContainer() {
		return roomIndexContainer;
	}

	public void setRoomIndexContainer(LinearLayout roomIndexContainer) {
		this.roomIndexContainer = roomIndexContainer;
	}

	public LinearLayout getRoomView() {
		return roomView;
	}

	public void setRoomView(LinearLayout roomView) {
		this.roomView = roomView;
	}
	
	
	
}
