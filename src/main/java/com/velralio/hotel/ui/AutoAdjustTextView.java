/*
 * Overrides the parent's size computation to cap the result at specialSize, and redraws whenever
 * the cap changes.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 按宽度自动缩小字号的文字（com.dp.android.widget.AutoAdjustTextView），
 * setSpecialSize 可再给字号设一个上限（sp，0 为不限）。
 */
public class AutoAdjustTextView extends com.dp.android.widget.AutoAdjustTextView {

    private float specialSize;

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecialSize(float sizeSp) {
        this.specialSize = sizeSp;
        invalidate();
    }

    @Override
    public float adjustTextSize(Canvas canvas) {
        float size = super.adjustTextSize(canvas);
        // If the parent fits 18 and the cap is 14, the result is 14; a cap of 0 or below keeps 18.
        // Both values are compared as they are, so they must share one unit.
        return specialSize > 0 ? Math.min(size, specialSize) : size;
    }
}
