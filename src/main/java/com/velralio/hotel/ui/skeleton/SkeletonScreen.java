/*
 * Contract of paired show and hide calls, implemented by ViewSkeletonScreen through view swapping.
 */
package com.velralio.hotel.ui.skeleton;

public interface SkeletonScreen {
    /**
     * 显示骨架屏
     */
    void show();

    /**
     * 隐藏骨架屏
     */
    void hide();
}
