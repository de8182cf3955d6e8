/*
 * Displays a drawable through a single matrix that starts fitted and centred and is afterwards
 * changed only by relative moves and scales. fitScreen resets that matrix whenever the drawable or
 * the view size changes, so any pan or zoom is lost at those points. zoomTo animates the scale by
 * applying, on each frame, the ratio between the frame value and the current scale around a fixed
 * point.
 */
package com.velralio.hotel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、平移的图片（配合 MulitPointTouchGallery 的双指缩放、双击缩放使用）。
 * 图片通过矩阵显示，初始为适应屏幕的缩放并居中。
 */
public class MulitPointTouchImageView extends AppCompatImageView {

    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch buffer for reading matrix entries; getScale reads only the X scale, which matches Y
     * because every scale applied here is uniform.
     */
    private final float[] values = new float[9];
    private ValueAnimator zoomAnimator;

    public MulitPointTouchImageView(Context context) {
        this(context, null);
    }

    public MulitPointTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public int getBitmapOriginalWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public int getBitmapOriginalHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    /** 当前缩放倍数 */
    public float getScale() {
        displayMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 图片完整显示在view内时的缩放倍数 */
    public float getFitScreenScale() {
        int w = getBitmapOriginalWidth();
        int h = getBitmapOriginalHeight();
        if (w <= 0 || h <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return 1f;
        }
        // Example: a 2000x1000 image in a 1000x800 view gives min(0.5, 0.8) = 0.5.
        return Math.min(getWidth() / (float) w, getHeight() / (float) h);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitScreen();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitScreen();
    }

    private void fitScreen() {
        float scale = getFitScreenScale();
        displayMatrix.reset();
        displayMatrix.postScale(scale, scale);
        // Centres the scaled image; at scale 0.5 that image is 1000x500, so the offsets are (0,
        // 150).
        displayMatrix.postTranslate((getWidth() - getBitmapOriginalWidth() * scale) / 2,
                (getHeight() - getBitmapOriginalHeight() * scale) / 2);
        setImageMatrix(displayMatrix);
    }

    public void postTranslate(float dx, float dy) {
        displayMatrix.postTranslate(dx, dy);
        setImageMatrix(displayMatrix);
    }

    /** 以 (centerX, centerY) 为中心，在 durationMs 内缩放到 scale 倍 */
    public void zoomTo(final float scale, final float centerX, final float centerY, float durationMs) {
        // Cancelling the running animation keeps two animators from scaling the matrix at once.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        final float from = getScale();
        zoomAnimator = ValueAnimator.ofFloat(from, scale);
        zoomAnimator.setDuration((long) durationMs);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), centerX, centerY);
            }
        });
        zoomAnimator.start();
    }

    private void zoomTo(float scale, float centerX, float centerY) {
        float current = getScale();
        // A zero scale would make the ratio below divide by zero.
        if (current <= 0) {
            return;
        }
        // postScale multiplies, so this ratio turns the absolute frame value into a step; at a
        // current scale of 1.2 and a frame value of 1.5 the step is 1.25.
        float delta = scale / current;
        displayMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(displayMatrix);
    }
}
