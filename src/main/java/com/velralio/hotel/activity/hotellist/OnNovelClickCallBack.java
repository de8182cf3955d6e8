/*
 * Single-method callback that a caller implements to receive one click.
 */
package com.velralio.hotel.activity.hotellist;

public interface OnNovelClickCallBack {
    public void OnNovelClick();
}
