/*
 * Adds no behavior of its own: both constructors forward unchanged to NoScrollGridView.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动撑开高度的GridView（不自身滚动），用于嵌在滚动页面里。
 */
public class AutoGridView extends NoScrollGridView {

    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
