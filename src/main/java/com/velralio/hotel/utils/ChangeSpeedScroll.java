/*
 * Scroller that replaces the duration of five-argument scrolls with its own value, 800
 * milliseconds unless setDuration changes it.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ChangeSpeedScroll extends Scroller {
    private int mDuration = 800;

    public ChangeSpeedScroll(Context context) {
        super(context);
    }

    public ChangeSpeedScroll(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ChangeSpeedScroll(Context context, Interpolator interpolator,
                             boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Affects only scrolls started after the call.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored: a caller passing 250 still scrolls for mDuration, 800
        // by default.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }
}
