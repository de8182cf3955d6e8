/*
 * Holds the listener through which indicator animations report each frame.
 */
package com.velralio.hotel.ui.indicatorview;

/**
 * 指示器动画的回调。
 */
public class ValueAnimation {

    public interface UpdateListener {
        /** 蠕虫动画中指示块的左右边界 */
        void onWormAnimationUpdated(int rectStart, int rectEnd);
    }
}
