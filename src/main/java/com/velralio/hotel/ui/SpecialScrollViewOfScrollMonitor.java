/*
 * Forwards every scroll offset change to one optional listener after ScrollView has handled it.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView：滚动位置变化时回调 OnMonitorScrollStateListener.change()。
 */
public class SpecialScrollViewOfScrollMonitor extends ScrollView {

    public interface OnMonitorScrollStateListener {
        /**
         * Carries no offsets, so a listener that needs the position must read it from the view
         * itself.
         */
        void change();
    }

    private OnMonitorScrollStateListener listener;

    public SpecialScrollViewOfScrollMonitor(Context context) {
        super(context);
    }

    public SpecialScrollViewOfScrollMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMonitorScrollStateListener(OnMonitorScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling the parent first keeps ScrollView's own handling of the change ahead of the
        // listener.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.change();
        }
    }
}
