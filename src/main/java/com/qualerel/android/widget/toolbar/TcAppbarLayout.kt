/*
 * Provides an app bar that inflates a collapsing toolbar with a large expanded title and fades
 * between the expanded and collapsed looks as the user scrolls. The property setters write
 * straight into the inflated views, so initView must run before any of them, including those
 * called by initAttribute. The offset listener turns each scroll offset into alpha values for the
 * toolbar title, the expanded title and the toolbar background. When the header alpha crosses a
 * threshold, it retints the navigation icon and switches the status bar font through ImmersionBar,
 * which needs the context to be an Activity.
 */
package com.qualerel.android.widget.toolbar

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.qualerel.android.core.R
import com.qualerel.immersion.ImmersionBar
import com.qualerel.immersion.ImmersionUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TcAppbarLayout : AppBarLayout {

    var expendedTitle: CharSequence? = null
        set(value) {
            field = value
            expendedTitleView.text = value
        }

    /**
     * Zero means no style was given, so the setter leaves the current appearance in place.
     */
    var expendedTitleAppearance: Int = 0
    set(value) {
        field = value
        if(value != 0){
            expendedTitleView.setTextAppearance(context, value)
        }
    }

    var collapseTitle: CharSequence? = null
    set(value) {
        field = value
        toolbar.title = value
    }

    var collapseTitleAppearance: Int = 0
        set(value) {
            field = value
            if(value != 0){
                toolbar.setTitleTextAppearance(context, value)
            }
        }

    var collapseTitleBg: Int = 0
    set(value) {
        field = value
        if(value != 0){
            toolbar.setBackgroundResource(value)
        }
    }

    var collapseTitleColor : Int = 0
    set(value){
        field = value
        if(value != 0){
            toolbar.setTitleTextColor(value)
        }
    }

    var navigationIcon: Int = 0
        set(value) {
            field = value
            if(value != 0) {
                toolbar.setNavigationIcon(value)
            }
        }

    /**
     * Called by the navigation click listener that initView registers; when it is null, a click
     * does nothing.
     */
    var navigatorClick: (() -> Unit)? = null


    /**
     * Holds the last mode applied, so the offset listener retints the icon and the status bar only
     * when the mode changes.
     */
    var isLightMode = false

    /**
     * 在展开状态下，是否是浅色模式，也包括工具栏中的浅色图片内容，如果为浅色，状态栏文字为暗色
     */
    var expendedIsLightMode = true

    /**
     * Stores a color resource id, not a color value; it is resolved through resources.getColor
     * when the icon is tinted in light mode.
     */
    var darkIconColor: Int = 0

    /**
     * 在收缩状态下，是否是浅色模式，也包括工具栏中的浅色图片内容，如果为浅色，状态栏文字为暗色
     */
    var collapsingIsLightMode = true

    /**
     * 工具栏在非浅色模式下图标使用的颜色资源
     */
    var lightIconColor: Int = 0

    lateinit var expendedTitleView : TextView
    lateinit var topContainer : FrameLayout

    lateinit var collapsingToolbarLayout : CollapsingToolbarLayout
    lateinit var toolbar : Toolbar

    /**
     * This constructor never calls initAttribute, so every property keeps its field default and
     * the status bar font is not set here.
     */
    constructor(context: Context) : super(context){
        initView()
    }

    /**
     * initView must come first, because the setters used by initAttribute write into the toolbar
     * and the expanded title view.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
        initAttribute(attributeSet)
    }

    fun initView() {
        View.inflate(context,R.layout.tc_appbar_layout,this)
        collapsingToolbarLayout = findViewById(R.id.ctl_tc_collapsing_layout)
        toolbar = findViewById(R.id.tb_tc_component)

        toolbar.setNavigationOnClickListener{ navigatorClick?.invoke() }

        // When immersion is unsupported the height is 0, so the toolbar keeps its base height and
        // padding.
        val statusBarHeight = if(ImmersionUtil.isImmersionSupported()) ImmersionUtil.getStatusBarHeight(context) else 0

        toolbar.layoutParams.let{
            // The toolbar is made taller by the status bar height and its top padding grows by the
            // same amount, which keeps its content below the status bar.
            toolbar.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.tc_toolbar_height) + statusBarHeight
            toolbar.setPadding(paddingLeft,paddingTop + statusBarHeight,paddingRight,paddingBottom)
        }

        expendedTitleView = findViewById(R.id.tv_tc_expended_title)
        topContainer = findViewById(R.id.fl_tc_expended_top)
        (expendedTitleView.layoutParams as CollapsingToolbarLayout.LayoutParams).topMargin = resources.getDimensionPixelOffset(R.dimen.tc_expended_title_top) + statusBarHeight

        // verticalOffset is 0 when fully expanded and becomes more negative as the bar collapses,
        // down to -totalScrollRange.
        addOnOffsetChangedListener{ appBarLayout: AppBarLayout?, verticalOffset: Int ->

            val alphaOffset = resources.getDimensionPixelOffset(R.dimen.tc_toolbar_alpha_offset)

            // For example, with alphaOffset 100 and verticalOffset -50, headerAlpha is 127.
            val headerAlpha = getAlpha(verticalOffset, alphaOffset)

            // A headerAlpha below 125 counts as expanded, so 127 picks the collapsed flag.
            val lightMode = isLightMode(headerAlpha < 125)

            if(lightMode != isLightMode){
                isLightMode = lightMode
                // The !! requires a navigation icon to be set before the first mode change.
                val drawable = toolbar.navigationIcon!!
                // Light mode tints the icon with darkIconColor; otherwise lightIconColor is used.
                toolbar.navigationIcon = tintDrawable(drawable, resources.getColor(if(lightMode) darkIconColor else lightIconColor))

                ImmersionBar.with(context as Activity)
                    .setDarkFont(lightMode)
                    .init()
            }

            // The title stays invisible for the first alphaOffset pixels and then fades in over
            // the rest of the range. For example, with totalScrollRange 300, alphaOffset 100 and
            // offset -200, getAlpha(100, 200) gives 127.
            var titleAlpha = if(abs(verticalOffset) < alphaOffset) 0 else getAlpha(abs(verticalOffset) - alphaOffset, totalScrollRange - alphaOffset)
            toolbar.setTitleTextColor(getColorWithAlpha(collapseTitleColor,titleAlpha))
            if(expendedTitleView.visibility == VISIBLE) {
                // The expanded title fades out as the toolbar title fades in; a titleAlpha of 127
                // gives about 0.50.
                expendedTitleView.alpha = 1 - (titleAlpha / 255f)
            }

            // mutate() keeps the alpha change from spreading to other drawables that share this
            // state. With more children than the inflated one, the background is either fully
            // opaque at full collapse or fully transparent.
            if(childCount == 1){
                toolbar.background.mutate().alpha = headerAlpha
            }else {
                toolbar.background.mutate().alpha = (if (abs(verticalOffset) >= totalScrollRange) 255 else 0)
            }
        }
    }

    /**
     * True picks the expanded flag and false picks the collapsed flag.
     */
    private fun isLightMode(isExpended: Boolean) = (expendedIsLightMode && isExpended) || (collapsingIsLightMode && !isExpended)


    private fun tintDrawable(drawable: Drawable, color: Int) : Drawable{
        // Tinting is applied to the wrapped drawable, so the caller must use the returned drawable
        // and not the original.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    fun initAttribute(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.TcAppbarLayout, 0, 0).let {

            expendedTitle = it.getString(R.styleable.TcAppbarLayout_expendedTitle)
            expendedTitleAppearance = it.getResourceId(R.styleable.TcAppbarLayout_expendedTitleAppearance,0)

            collapseTitle = it.getString(R.styleable.TcAppbarLayout_collapseTitle)
            collapseTitleAppearance = it.getResourceId(R.styleable.TcAppbarLayout_collapseTitleAppearance, 0)
            val attrs = intArrayOf(android.R.attr.textColor)

            val typedArray = context.obtainStyledAttributes(collapseTitleAppearance, attrs)
            // The collapsed title color comes from the textColor of the collapse title appearance,
            // with tcw__primary as the fallback.
            collapseTitleColor = typedArray.getColor(0, resources.getColor(R.color.tcw__primary))
            typedArray.recycle()

            collapseTitleBg = it.getResourceId(R.styleable.TcAppbarLayout_collapseTitleBg,0)
            navigationIcon = it.getResourceId(R.styleable.TcAppbarLayout_navigationIcon,0)

            expendedIsLightMode = it.getBoolean(R.styleable.TcAppbarLayout_expendedIsLightMode, true)

            collapsingIsLightMode = it.getBoolean(R.styleable.TcAppbarLayout_collapsingIsLightMode, true)

            // These are stored as resource ids, with main_white and main_primary as the defaults.
            lightIconColor = it.getResourceId(R.styleable.TcAppbarLayout_lightIconColor, R.color.main_white)
            darkIconColor = it.getResourceId(R.styleable.TcAppbarLayout_darkIconColor, R.color.main_primary)

            it.recycle()

            // The view starts expanded, so the status bar font follows the expanded flag until the
            // first scroll callback.
            isLightMode = expendedIsLightMode
            ImmersionBar.with(context as Activity)
                .setDarkFont(isLightMode)
                .init()

        }
    }

    fun getColorWithAlpha(baseColor: Int, alpha: Int) : Int{
        // Alpha is clamped to 0..255 and placed in the top byte, while the RGB bits of baseColor
        // are kept; for example, alpha 127 with 0xFF112233 gives 0x7F112233.
        return (min(255, max(0, alpha)) shl 24) + (0x00FFFFFF.and(baseColor))
    }

    fun getAlpha(verticalOffset: Int, totalRange: Int) : Int{
        // The fraction of the range is clamped to 0..1 and then scaled to 255; for example, an
        // offset of 150 over 300 gives 127.
        return (255 * max(0f, min(1f, abs(verticalOffset) * 1.0f / totalRange))).toInt()
    }
}
