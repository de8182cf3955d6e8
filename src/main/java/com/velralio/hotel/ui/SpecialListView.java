/*
 * A MaxHeightListView subclass with only the two standard view constructors, each delegating to
 * the parent unchanged.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在滚动页面里的ListView，按全部内容撑开高度。
 */
public class SpecialListView extends MaxHeightListView {

    public SpecialListView(Context context) {
        super(context);
    }

    public SpecialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
