/*
 * Shrinks a RelativeLayout when it is pressed and restores it when the touch ends, by animating
 * scaleX and scaleY together. The durations and target scale are stored in fields that setters can
 * change at any time. Each touch event reads those fields afresh. The event is then passed on to
 * the normal RelativeLayout handling.
 */
package com.qualerel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 使用指南
 * 扩展RelativeLayout实现:
 * <com.qualerel.widget.ReboundView/>
 * <p>
 * 代码中, 设置参数:
 * 1. 一般调用 setNarrowingDuring / setWideningDuring 设置收缩/复原时长
 * 2. 调用 setScale 设置缩放比例
 */
public class ReboundView extends RelativeLayout {
    private long mNarrowingDuring = 150;
    private long mWideningDuring = 150;
    /**
     * Target scale while pressed. The default 0.9 shrinks the view to 90% of its size.
     */
    private float mScale = 0.9f;

    public ReboundView(Context context) {
        super(context);
    }

    public ReboundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNarrowingDuring(long during) {
        this.mNarrowingDuring = during;
    }

    public void setWideningDuring(long during) {
        this.mWideningDuring = during;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each DOWN, UP or CANCEL event starts two new animators, one per axis. Nothing cancels
        // animators that are already running.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ObjectAnimator.ofFloat(this, "scaleX", 1f, mScale).setDuration(mNarrowingDuring).start();
                ObjectAnimator.ofFloat(this, "scaleY", 1f, mScale).setDuration(mNarrowingDuring).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restoring always starts from mScale, not from the current scale.
                ObjectAnimator.ofFloat(this, "scaleX", mScale, 1f).setDuration(mWideningDuring).start();
                ObjectAnimator.ofFloat(this, "scaleY", mScale, 1f).setDuration(mWideningDuring).start();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        // Returning the parent's result keeps default touch and click handling. The animation does
        // not consume the event.
        return super.onTouchEvent(event);
    }
}
