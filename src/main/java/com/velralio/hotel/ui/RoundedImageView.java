/*
 * Clips the normal image drawing to a rounded rectangle covering the whole view, with an x and y
 * radius for each corner held in one eight-value array. The setters only change that array and
 * invalidate, and onDraw rebuilds the path from it on every draw.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按四个角的半径裁剪绘制区域。
 */
public class RoundedImageView extends AppCompatImageView {

    /** 左上、右上、右下、左下各两个值（x、y半径） */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 四个角相同的半径 */
    public void setCornerRadius(float radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    public float getCornerRadius() {
        // Reports the top-left x radius, which matches the others only after setCornerRadius.
        return radii[0];
    }

    /** 8个值：左上、右上、右下、左下，每个角x、y两个半径 */
    public void setCornerRadii(float[] cornerRadii) {
        if (cornerRadii == null) {
            setCornerRadius(0);
            return;
        }
        for (int i = 0; i < radii.length; i++) {
            // A shorter array leaves the remaining radii at 0, and values beyond the eighth are
            // ignored.
            radii[i] = i < cornerRadii.length ? cornerRadii[i] : 0;
        }
        invalidate();
    }

    public float[] getCornerRadii() {
        // Returns a copy, so callers cannot change the radii without going through a setter that
        // invalidates.
        return radii.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip before anything else draws on this canvas.
        canvas.restoreToCount(save);
    }
}
