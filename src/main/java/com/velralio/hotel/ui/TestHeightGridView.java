/*
 * A NoScrollGridView subclass adding nothing but two constructors that pass their arguments to the
 * parent.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 城市选择页里的网格，按全部内容撑开高度。
 */
public class TestHeightGridView extends NoScrollGridView {

    public TestHeightGridView(Context context) {
        super(context);
    }

    public TestHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
