/*
 * Draws one dot per data item in a row and moves the selected state as the linked pager changes
 * page. bindView builds the dots and marks the starting one. setupViewPager adds a listener that
 * maps each pager position to an item index through the adapter, clears the old dot and selects
 * the new one. With one item or none the row is hidden.
 */
package com.qualerel.widget.autoscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager

import com.qualerel.widget.R

class AutoScrollIndicatorView : LinearLayout {

    private var viewPager: ViewPager? = null
    private var adapter: AutoScrollAdapter<*>? = null

    /**
     * Index of the selected dot among the children, as an item index, not a pager position.
     */
    private var viewSelectedPosition = 0

    @DrawableRes
    var indicatorSrc = 0

    var indicatorWidth = 0

    var indicatorHeight = 0

    var space = 0

    /**
     * Falls back to 0 until setupViewPager supplies an adapter.
     */
    fun getDataPosition(position: Int): Int = adapter?.toDataPosition(position) ?: 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initAttribute(attributeSet)
    }

    private fun initAttribute(attributeSet: AttributeSet) {
        // Each size attribute falls back to the indicator_size dimension and the drawable to the
        // selector shape; the typed array is recycled once read.
        context.obtainStyledAttributes(attributeSet, R.styleable.AutoScrollIndicatorView, 0, 0).apply {
            indicatorSrc = getResourceId(R.styleable.AutoScrollIndicatorView_indicatorSrc, R.drawable.tcw__shape_indicator_selector)
            indicatorWidth = getDimensionPixelOffset(R.styleable.AutoScrollIndicatorView_indicatorWidth, resources.getDimensionPixelSize(R.dimen.indicator_size))
            indicatorHeight = getDimensionPixelOffset(R.styleable.AutoScrollIndicatorView_indicatorHeight, resources.getDimensionPixelSize(R.dimen.indicator_size))
            space = getDimensionPixelOffset(R.styleable.AutoScrollIndicatorView_indicatorSpace, resources.getDimensionPixelSize(R.dimen.indicator_size))
        }.recycle()
    }

    fun setupViewPager(viewPager: ViewPager, adapter: AutoScrollAdapter<*>) {
        this.viewPager = viewPager
        this.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // getChildAt returns null for an index with no child, so with no dots built these
                // calls do nothing.
                getChildAt(viewSelectedPosition)?.isSelected = false
                viewSelectedPosition = getDataPosition(position)
                getChildAt(viewSelectedPosition)?.isSelected = true
            }
        })
    }

    fun bindView(size: Int, currentItem: Int) {
        // currentItem is used directly as a dot index, so callers pass an item index; it is stored
        // even when the row is hidden.
        viewSelectedPosition = currentItem
        /* 只有多于一项的时候，才需要显示圆点；   */
        if (size <= 1) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // Clearing first lets bindView be called again without duplicating dots.
        removeAllViews()
        for (i in 0 until size) {
            val indicator = createIndicator(context, i)
            val layoutParams = createLayoutParams()
            addView(indicator, layoutParams)
            indicator.isSelected = i == viewSelectedPosition
        }
    }

    private fun createIndicator(context: Context, position: Int) = TextView(context).apply {
        setBackgroundResource(indicatorSrc)
    }

    private fun createLayoutParams() = LayoutParams(indicatorWidth, indicatorHeight).apply {
        // Every dot, the first included, gets the space as a left margin.
        leftMargin = space
    }
}
