/*
 * Single callback for the room pop-up's button, given the room's index.
 */
package com.velralio.hotel.ui.banner;

/**
 * 房型详情弹窗里“选择/预订”按钮的回调，index 为该房型在列表中的位置。
 */
public interface OnRoomPopCheckButtonListener {

    void OnClick(int index);
}
