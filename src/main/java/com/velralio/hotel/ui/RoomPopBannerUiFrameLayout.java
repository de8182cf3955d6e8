/*
 * Adds to BannerUiFrameLayout only an integer type that callers set and read back; it is 0 until
 * setType is called.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 房型详情弹窗顶部的图片轮播。type 为打开弹窗的来源（1 为填写订单页，其它为详情页）。
 */
public class RoomPopBannerUiFrameLayout extends BannerUiFrameLayout {

    private int type;

    public RoomPopBannerUiFrameLayout(Context context) {
        super(context);
    }

    public RoomPopBannerUiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
