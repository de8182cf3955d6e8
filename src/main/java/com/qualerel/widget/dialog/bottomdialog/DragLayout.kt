/*
 * Lets the user pull its children down when a press starts inside dragArea. onInterceptTouchEvent
 * records the press and takes over the gesture on the first downward move. onTouchEvent then moves
 * every child down by the finger's distance and reports progress as a fraction of the height. On
 * release it calls onDragEnd if the offset passes half the height, and otherwise snaps back.
 */
package com.qualerel.widget.dialog.bottomdialog

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * 可下拉关闭的容器：在拖动区域内按下后向下拖动，内容随手指下移；
 * 松手时拖过一半高度则结束拖动(onDragEnd)，否则回弹。
 */
class DragLayout(context: Context) : FrameLayout(context) {

    var dragArea: View? = null

    private var draggingListener: ((Float) -> Unit)? = null
    private var dragEndListener: (() -> Unit)? = null
    private var downY = 0f
    private var dragging = false

    fun onDragging(listener: (progress: Float) -> Unit) {
        draggingListener = listener
    }

    fun onDragEnd(listener: () -> Unit) {
        dragEndListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = ev.rawY
            dragging = inDragArea(ev)
        }
        // Upward or sideways moves are not taken, so children such as a scrolling list keep them.
        return dragging && ev.actionMasked == MotionEvent.ACTION_MOVE && ev.rawY > downY
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) {
            return super.onTouchEvent(event)
        }
        // Clamped at 0, so pulling above the press point leaves the content in place.
        val offset = (event.rawY - downY).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveTo(offset)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // For example, with height 600, a release at offset 350 (over 300) calls onDragEnd
                // and the children stay moved; at 250 they spring back and progress 0 is reported.
                if (height > 0 && offset > height / 2f) {
                    dragEndListener?.invoke()
                } else {
                    moveTo(0f)
                }
            }
        }
        return true
    }

    private fun moveTo(offset: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationY = offset
        }
        // Capped at 1, so an offset of 900 on height 600 reports 1.
        val progress = if (height > 0) (offset / height).coerceAtMost(1f) else 0f
        draggingListener?.invoke(progress)
    }

    private fun inDragArea(ev: MotionEvent): Boolean {
        // With no dragArea set, no press can start a drag; only the visible part of the area
        // counts.
        val area = dragArea ?: return false
        val rect = Rect()
        area.getGlobalVisibleRect(rect)
        return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }
}
