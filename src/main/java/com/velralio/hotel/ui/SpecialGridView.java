/*
 * A NoScrollGridView subclass that adds only the two standard view constructors, both passing
 * straight to the parent.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在列表/滚动页面里的GridView，按全部内容撑开高度。
 */
public class SpecialGridView extends NoScrollGridView {

    public SpecialGridView(Context context) {
        super(context);
    }

    public SpecialGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
