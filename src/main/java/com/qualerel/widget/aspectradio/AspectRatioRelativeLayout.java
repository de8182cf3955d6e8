/*
 * Sizes a RelativeLayout so its height follows its width through the aspectRatio styleable
 * attribute read at construction. A non-zero ratio forces both dimensions to EXACTLY, with height
 * equal to width divided by the ratio. Zero, which is also the default when the attribute is
 * absent, keeps RelativeLayout's own measurement.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qualerel.widget.R;

/**
 * 能够根据宽和长的比例自动设置view的size
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

    /**
     * 宽和长的比例
     */
    private float mAspectRatio = 0.0f;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The value is read once here; the ratio cannot be changed after construction.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tcw__aspect_ratio, defStyle, 0);
        mAspectRatio = array.getFloat(R.styleable.tcw__aspect_ratio_aspectRatio, 0.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mAspectRatio != 0) {
            // Example: width 480 and ratio 0.75 give height (int)(480 / 0.75) = 640. Any fraction
            // is truncated by the int cast.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width / mAspectRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
