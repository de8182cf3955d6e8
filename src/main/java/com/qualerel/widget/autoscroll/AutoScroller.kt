/*
 * A decelerating Scroller whose scrolls always last 800 ms, whatever duration the caller asks for,
 * which slows the page flips of auto-advancing views.
 */
package com.qualerel.widget.autoscroll

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * 自动轮播用的Scroller：翻页动画固定为较慢的时长，翻页更平滑
 */
internal class AutoScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

    private val duration = 800

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The caller's duration is ignored; this.duration is needed because the parameter shadows
        // the field.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
