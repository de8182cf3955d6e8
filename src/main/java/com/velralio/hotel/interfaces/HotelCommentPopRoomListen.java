package com.velralio.hotel.interfaces;

/** 点击评论中的房型信息监听 **/
public interface HotelCommentPopRoomListen {
	/**
	 * @param roomName
	 *            房型名称
	 */
	public void onClickPopRoomDetail(String roomName);
}
