/*
 * Backs a looping pager by repeating its items 500 times when there are two or more, mapping page
 * positions to items by modulo and re-centring near either end.
 */
package com.qualerel.widget.autoscroll

import android.view.View

import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList

abstract class AutoScrollAdapter<T> : PagerAdapter() {

    companion object {
        // Page count multiplier that makes the pager appear endless
        private const val LOOP_MULTIPLE = 500
    }

    private val items = ArrayList<T>()
    private val views = ArrayList<View>()

    override fun getCount(): Int = getDataCount().let { if (it > 1) it * LOOP_MULTIPLE else it }

    fun getDataCount(): Int = items.size

    fun toDataPosition(position: Int): Int = position % getDataCount()

    fun getStartPosition(position: Int): Int {
        if (count <= 1) return 0

        val mid = count / 2
        val offset = mid % getDataCount()
        val start = if (offset != 0) mid - offset else mid
        // With 3 items the count is 1500 and mid is 750, so page 1499 (item 2) maps to 752, the
        // same item mid-range.
        return start + toDataPosition(position)
    }

    fun isEdgePosition(position: Int): Boolean {
        getDataCount().let { offset ->
            return position - offset <= 0 || position + offset >= count
        }
    }
}
