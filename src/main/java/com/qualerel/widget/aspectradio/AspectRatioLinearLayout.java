/*
 * Sizes a LinearLayout so its height follows its width through a ratio read from the aspectRatio
 * styleable attribute at construction. When the ratio is non-zero, measurement keeps the incoming
 * width size and sets height to width divided by the ratio, both passed as EXACTLY. A zero ratio
 * leaves measurement to LinearLayout unchanged.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qualerel.widget.R;

/**
 * 能够根据宽和长的比例自动设置view的size
 *
 * <pre>
 * 可以将AspectRatio当作宽/长来看待
 * </pre>
 *
 */
public class AspectRatioLinearLayout extends LinearLayout {

    /**
     * 宽和长的比例
     */
    private float mAspectRatio = 0.0f;

    public AspectRatioLinearLayout(Context context) {
        this(context, null);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle serves as the default style attribute, and the array is recycled right after
        // the one value is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tcw__aspect_ratio, defStyle, 0);
        mAspectRatio = array.getFloat(R.styleable.tcw__aspect_ratio_aspectRatio, 0.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mAspectRatio != 0) {
            // Example: width 300 and ratio 1.5 give height (int)(300 / 1.5) = 200. The incoming
            // width mode is dropped, so an AT_MOST width is also treated as exact.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width / mAspectRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
