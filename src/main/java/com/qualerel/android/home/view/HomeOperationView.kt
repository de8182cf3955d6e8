/*
 * Lays out a horizontal row of rounded operation images, one column per item, each sized to share
 * the screen width and opening its redirect URL on tap. setData clears old children and hides the
 * row for an empty list; otherwise addItems sizes and adds one image per item.
 */
package com.qualerel.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.velralio.common.image.ImageLoader
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody
import com.qualerel.urlroute.URLBridge
import com.qualerel.utils.string.StringConversionUtil
import com.qualerel.utils.ui.DimenUtils
import com.qualerel.utils.ui.WindowUtils
import com.velralio.hotel.ui.RoundedImageView

/**
 * Function: 首页双列运营位及单列
 */
class HomeOperationView : LinearLayout {
    private var dataList: ArrayList<HomeLayoutResBody.HomeCellItem>? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    fun setData(list: ArrayList<HomeLayoutResBody.HomeCellItem>) {
        removeAllViews()
        dataList = list
        if (list.size == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            addItems()
        }
    }

    /**
     * Item width is screen width minus 12dp padding on each side and 10dp gaps between items,
     * divided by the item count; e.g. a 1080px screen at 3px per dp with 2 items gives (1080 - 72
     * - 30) / 2 = 489px.
     */
    private fun addItems() {
        // 间距
        val divider = DimenUtils.dp2px(context, 10f)
        // 一行几列
        val column = dataList!!.size
        // 单element的宽度
        val itemWidth =
            (WindowUtils.getScreenWidth(context) - DimenUtils.dp2px(context, 12f) * 2 - divider * (column - 1)) / column
        visibility = View.VISIBLE
        dataList!!.forEachIndexed { index, homeCellItem ->
            val ratio = StringConversionUtil.parseFloatOrDefault(
                homeCellItem.itemHeight,
                1f
            ) / StringConversionUtil.parseFloatOrDefault(
                homeCellItem.itemWidth,
                2f
            )
            // Height follows the item's height/width ratio, defaulting to 1 and 2 when a value
            // fails to parse, so 489px wide with defaults gives 244px.
            val itemHeight = (itemWidth * ratio).toInt()
            val layoutParams = LayoutParams(itemWidth, itemHeight).apply {
                // Only items after the first get a left margin equal to the gap.
                setMargins(if (index > 0) divider else 0, 0, 0, 0)
            }
            val img = RoundedImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                cornerRadius = 8f
            }
            ImageLoader.displayImage(homeCellItem.imageUrl, img)
            img.setOnClickListener {
                val r = URLBridge.createOuterRouter(homeCellItem.redirectUrl)
                r.openContext(context)
            }
            addView(img, layoutParams)
        }
    }

}
