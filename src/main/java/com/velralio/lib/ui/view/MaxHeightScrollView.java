/*
 * ScrollView whose measured height is capped by a maximum, which is read once at construction. The
 * cap comes from the mhsv_max_height attribute, or is derived from the screen height when that
 * attribute is absent.
 */
package com.velralio.lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.te.proxy.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.velralio.base.utils.DensityUtil;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        int height = DensityUtil.pxToDip(context, DensityUtil.getScreenHeight(context));
        // The default cap in dp is 60% of the screen height minus 120, converted back to px. For
        // example, an 800dp-tall screen gives 800*0.6-120 = 360dp.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_mhsv_max_height,
                DensityUtil.dipToPx(context, height*0.6F - 120));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets the content be shorter than maxHeight but never taller, and it replaces
        // whatever height the parent offered.
        heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
