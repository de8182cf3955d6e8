/*
 * A LinearLayout subclass that adds only the two standard constructors, so its layout behaviour is
 * LinearLayout's own.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页搜索区里的红包栏容器。
 */
public class TCHotelRedPackageCell extends LinearLayout {

    public TCHotelRedPackageCell(Context context) {
        super(context);
    }

    public TCHotelRedPackageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
