/*
 * Draws its children into an offscreen layer, then multiplies that layer by a moving alpha
 * gradient. The children dim to baseAlpha except under a highlight band that sweeps across them.
 * startShimmer drives a progress value from 0 to 1 that redraws the view on each frame.
 * stopShimmer cancels it, and drawing falls back to the plain children; detaching from the window
 * also stops it.
 */
package com.velralio.hotel.ui.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 骨架屏闪光容器：按 Shimmer 参数让子view的透明度呈一条移动的高亮带。
 */
public class ShimmerFrameLayout extends FrameLayout {

    private Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().build();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        super(context);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // DST_IN keeps the children's pixels and scales their alpha by the mask's alpha; the
        // mask's colour is ignored.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setShimmer(Shimmer shimmer) {
        boolean running = isShimmerStarted();
        // Stopping and restarting lets a running shimmer take the new duration and repeat count.
        stopShimmer();
        this.shimmer = shimmer;
        if (running) {
            startShimmer();
        }
        invalidate();
    }

    public void startShimmer() {
        if (isShimmerStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(shimmer.duration);
        animator.setRepeatCount(shimmer.repeatCount < 0 ? ValueAnimator.INFINITE : shimmer.repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    public boolean isShimmerStarted() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Without an animator, or before layout gives a size, the children draw with no mask. A
        // finished finite run keeps its animator, so the mask stays at its last position until
        // stopShimmer.
        if (animator == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        float band = Math.max(width * shimmer.relativeWidth, 1f);
        // The band starts fully off the left edge and ends fully off the right: width 100 with
        // relativeWidth 1 gives band 100, start -100 at progress 0 and 100 at progress 1.
        float start = -band + (width + band) * progress;
        // Only the alpha byte is set, on black: baseAlpha 0.3 gives 76 << 24.
        int base = (int) (shimmer.baseAlpha * 255) << 24;
        int high = (int) (shimmer.highlightAlpha * 255) << 24;
        // Dropoff 0.5 gives stops 0, 0.25, 0.75 and 1: alpha rises over the first quarter of the
        // band, stays full in the middle half and falls over the last quarter. CLAMP keeps base
        // alpha outside the band.
        float edge = shimmer.dropoff / 2f;
        maskPaint.setShader(new LinearGradient(start, 0, start + band, 0,
                new int[]{base, high, high, base},
                new float[]{0f, Math.max(0f, 0.5f - edge), Math.min(1f, 0.5f + edge), 1f},
                Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(shimmer.tilt, width / 2f, height / 2f);
        // The rectangle reaches a full width and height past every edge, so the rotated mask still
        // covers the whole view.
        canvas.drawRect(-width, -height, width * 2, height * 2, maskPaint);
        canvas.restore();
        // Merges the masked layer back onto the view's canvas.
        canvas.restoreToCount(save);
    }
}
