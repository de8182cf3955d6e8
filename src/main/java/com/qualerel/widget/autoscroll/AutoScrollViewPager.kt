/*
 * Runs a looping pager: the handler calls scroll every few seconds to advance one page, a finger
 * down stops it and up or cancel restarts it, and window visibility decides whether starting is
 * allowed. When scrolling settles on a page within one data count of either end, the pager jumps
 * without animation to the same item mid-range, so the loop does not run out. Auto scroll runs
 * only with an AutoScrollAdapter holding more than one item.
 */
package com.qualerel.widget.autoscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.qualerel.utils.LogCat

class AutoScrollViewPager : ViewPager {

    /**
     * The handler holds this pager through a weak reference, so a queued message does not keep it
     * alive.
     */
    private val handler = AutoScrollHandler(this)
    private var isDrag = false
    private var isOnScreen = false
    private var autoScrollAdapter: AutoScrollAdapter<*>? = null
    private var viewSelectedPosition = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        initView()
        initScroller()
        initPageChange()
    }

    private fun initView() {
        overScrollMode = OVER_SCROLL_NEVER
    }

    private fun initScroller() {
        try {
            // Swaps ViewPager's private scroller for an AutoScroller by reflection; any exception
            // is swallowed and the default scroller stays.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(this, AutoScroller(context))
        } catch (e: Exception) {
        }
    }

    private fun initPageChange() {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // 手指滑动的时候，可能在某个位置停止(滚动状态变成SCROLL_STATE_IDLE)，
                // 此时那一页首尾是相接的,需要重新定位位置
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    edgeScroll()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                viewSelectedPosition = position
            }
        })
    }

    private fun edgeScroll() {
        autoScrollAdapter?.let { adapter ->
            if (adapter.isEdgePosition(viewSelectedPosition)) {
                // With 3 items and page 1498 selected, 1498 + 3 >= 1500 counts as an edge, so it
                // jumps to 750 + 1 = 751, which shows the same item.
                setCurrentItem(adapter.getStartPosition(viewSelectedPosition), false)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = true
                // Stopping on finger down keeps the timer from moving the page during a drag.
                stop()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_OUTSIDE -> {
                isDrag = false
                start()
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Any other adapter type leaves this null, which turns off both auto scroll and edge
        // re-centring.
        autoScrollAdapter = adapter as? AutoScrollAdapter<*>
    }

    /**
     * start auto scroll, first scroll after the handler's delay
     */
    fun start() {
        LogCat.debug(
            "DiscountCountDown",
            "AutoScrollViewPager - start isOnScreen: $isOnScreen"
        )
        // isOnScreen is true only after the window reports visible, so a touch release while
        // hidden does not restart the timer.
        if (canScroll() && isOnScreen) {
            handler.start()
        }
    }

    fun stop() {
        LogCat.debug("DiscountCountDown", "AutoScrollViewPager - stop")

        handler.stop()
    }

    fun scroll() {
        if (!canScroll()) return
        // Moves one page forward with animation; the edge jump on idle keeps currentItem + 1
        // inside the count.
        setCurrentItem(currentItem + 1, true)
    }

    private fun canScroll(): Boolean = (getDataCount() > 1)

    private fun getDataCount(): Int = autoScrollAdapter?.getDataCount() ?: 0

    /**
     * make sure stop auto scroll when window hide
     * make sure start auto scroll when window show
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        LogCat.debug(
            "DiscountCountDown",
            "AutoScrollViewPager - onWindowVisibilityChanged ${(visibility == View.VISIBLE)}"
        )
        if (visibility == View.VISIBLE) {
            isOnScreen = true
            start()
        } else {
            isOnScreen = false
            stop()
        }
    }
}
