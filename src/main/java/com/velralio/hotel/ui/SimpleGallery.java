/*
 * A PagedGallery subclass that adds nothing beyond two constructors passing straight to the
 * parent.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片浏览：一次显示一张，左右滑动切换（即 PagedGallery）。
 */
public class SimpleGallery extends PagedGallery {

    public SimpleGallery(Context context) {
        super(context);
    }

    public SimpleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
