/*
 * Adjusts an ImageView's height after normal ImageView measurement so that it follows the measured
 * width. It uses either a fixed height-to-width ratio or the drawable's bounds. onMeasure runs
 * ImageView's measurement first, then reMeasureViewByRatio replaces only the height. A positive
 * ratio from setRatio wins over setKeepDrawableRatio, and with neither set the ImageView result
 * stands. The setters only store values, which take effect on the next measure pass.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片比例自适应
 *
 * <pre>
 * 应用场景1: 涉及到相对宽高可变的图片，且需要设置比例
 * 应用场景2: 需要在width为wrap_content或者match_parent的时候保留drawable长宽比
 * 使用方法：1.在xml中引用，然后设置子view layout参数为fill_parent或wrap_content。
 * 2.在xml中引用，然后设置子view layout参数为一个固定大小的dp或者px
 * </pre>
 */

public class RatioImageView extends ImageView {

    private static final String LOG_TAG = RatioImageView.class.getSimpleName();

    // 比例
    private float mRatio;
    // true:尝试使用drawable本身的长宽比
    private boolean mKeepDrawableRatio = false;


    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置宽长比(优先级最高，和keepdrawableratio,如果同时设置，优先使用ratio)
     *
     * @param width  Image指定区域宽（只是用来决定长宽比）
     * @param height Image指定区域高(只是用来决定长宽比)
     */
    public void setRatio(int width, int height) {
        if (width > 0 && height > 0) {
            // The ratio is stored as height over width, the inverse of the layouts' attribute.
            // Width 16 and height 9 give 0.5625. Non-positive arguments leave the previous ratio
            // untouched.
            mRatio = (float) ((double) height / width);
        }
    }

    /**
     * 设置指定的长宽比（优先级最高，和keepdrawableratio,如果同时设置，优先使用ratio）
     *
     * @param ratio 自定义长宽比
     */
    public void setRatio(float ratio) {
        // Zero or a negative value turns off the fixed ratio, so measurement falls back to the
        // drawable ratio if that flag is set.
        mRatio = ratio;
    }

    /**
     * 是否保留Drawable的长宽比（当宽为wrap_content或者match_parent）
     * <p>当keepDrawableRatio设置为true时，保留drawable的原长宽比.<br/>
     *
     * @param keepDrawableRatio 是否保留原drawable的长宽比
     */
    public void setKeepDrawableRatio(boolean keepDrawableRatio) {
        mKeepDrawableRatio = keepDrawableRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        reMeasureViewByRatio();
    }

    private void reMeasureViewByRatio() {
        // 按照指定的设置调整长宽比
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            // Example: measured width 400 and ratio 0.5625 give height 225. If the result
            // truncates to 0, ImageView's own measurement is kept.
            int height = (int) (width * mRatio);
            if (width > 0 && height > 0) {
                setMeasuredDimension(width, height);
            }
        } else {
            // 通过保留原有Drawble长宽比，并通过原布局中宽，综合计算长
            if (mKeepDrawableRatio) {
                Drawable d = getDrawable();
                if (d == null) {
                    return;
                }
                // This uses the drawable's current bounds, not its intrinsic size. Empty bounds
                // give 0 and leave the ImageView measurement in place.
                int intrinsicWidth = d.getBounds().width();
                int intrinsicHeight = d.getBounds().height();
                int width = getMeasuredWidth();
                if (intrinsicWidth > 0 && intrinsicHeight > 0 && width > 0) {
                    // Example: bounds 200x100 and width 400 give height 100*400/200 = 200, keeping
                    // the drawable's 2:1 shape.
                    setMeasuredDimension(width, (int) ((double) (intrinsicHeight * width) / intrinsicWidth));
                }
            }

        }
    }

}
