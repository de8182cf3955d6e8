package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Node of a nested image-title list; SubAssembly holds the third-level titles, so entries can nest
 * to any depth.
 */
public class HotelImageTypeInfo implements Serializable {

	public int count = 2;
	
	// 二级标题名称
	private String TypeName;
	public List<HotelImage> ImageList;
	
	/**
	 * Room strings default to "" rather than null, so they can be read without a null check until
	 * a setter stores null.
	 */
	private String roomName = "";
	
	private String roomPrice = "";
	
	private String roomArea = "";
	
	private String roomBed = "";
	
	private String roomWin = "";

	public RoomGroup m_RoomGroup;
	// 三级标题
	public List<HotelImageTypeInfo> SubAssembly;
	
	// 是否该行绘制线条
	public boolean drawLine = false;
	
	// 是否画个长条的东西，相当于两个标题之间的间隔
	public boolean drawJianGe = false;

	// 是不是满房的标题
	public boolean isManFang = false;

	// 跳转
	public int jump = 0;
	// 轮播图
	public int style = 0;
	// 从哪一个跳转, 用到轮播图里面
	public int index = 0;

	
	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return TypeName;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public void setTypeName(String typeName) {
		this.TypeName = typeName;
	}
	
	/**
	 * @return the roomName
	 */
	public String getRoomName() {
		return roomName;
	}
	
	/**
	 * @param roomName the roomName to set
	 */
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	
	/**
	 * @return the roomPrice
	 */
	public String getRoomPrice() {
		return roomPrice;
	}
	
	/**
	 * @param roomPrice the roomPrice to set
	 */
	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}
	
	/**
	 * @return the 房间面积area
	 */
	public String getRoomArea() {
		return roomArea;
	}
	
	/**
	 * @param roomArea the 房间面积 to set
	 */
	public void setRoomArea(String roomArea) {
		this.roomArea = roomArea;
	}
	
	/**
	 * @return the roomBed
	 */
	public String getRoomBed() {
		return roomBed;
	}
	
	/**
	 * @param roomBed the roomBed to set
	 */
	public void setRoomBed(String roomBed) {
		this.roomBed = roomBed;
	}
	
	/**
	 * @return the roomWin
	 */
	public String getRoomWin() {
		return roomWin;
	}
	
	/**
	 * @param roomWin the roomWin to set
	 */
	public void setRoomWin(String roomWin) {
		this.roomWin = roomWin;
	}

	/**
	 * True for a null SubAssembly as well as an empty one, so callers need no separate null check.
	 */
	public boolean isSubEmpty() {
		return null == SubAssembly || SubAssembly.isEmpty();
	}

	/**
	 * Null-safe counterpart of isSubEmpty for ImageList: false when the list is null or has no
	 * entries.
	 */
	public boolean isImageListNotEmpty() {
		return null != ImageList && !ImageList.isEmpty();
	}

}
