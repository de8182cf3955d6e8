/*
 * Draws a thin progress bar as a filled rectangle whose width is progress times the view width.
 * startIncrement resets progress to 0 and animates toward 0.9 over 8 seconds with deceleration.
 * stopIncrement animates from the current value to 1 in 300 ms, then clears progress and
 * incrementMode and calls the callback. Only one ValueAnimator exists at a time: each new
 * animation cancels the previous one and strips its listeners first.
 */
package com.velralio.hotel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 列表底部的刷新进度条。startIncrement 后进度缓慢增长到 90%（递增模式）；
 * stopIncrement 把进度走满，结束后退出递增模式并回调 EndListenerCallBack。
 */
public class BottomRefreshProgressBarItemView extends View {

    public interface EndListenerCallBack {
        void endCallBack(BottomRefreshProgressBarItemView view);
    }

    /**
     * Increment mode stops short of full, so only stopIncrement ever brings the bar to 1.
     */
    private static final float INCREMENT_LIMIT = 0.9f;
    private static final long INCREMENT_DURATION = 8000L;
    private static final long END_DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private boolean incrementMode;
    private ValueAnimator animator;

    public BottomRefreshProgressBarItemView(Context context) {
        this(context, null);
    }

    public BottomRefreshProgressBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4499FF);
        // Sets its own layout params: full width and 2dp tall, converted to pixels, for example
        // 2dp becomes 6px at density 3.
        setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())));
    }

    public boolean isIncrementMode() {
        return incrementMode;
    }

    public float getProgress() {
        return progress;
    }

    public void startIncrement(final EndListenerCallBack callBack) {
        cancelAnimator();
        incrementMode = true;
        progress = 0f;
        animateTo(INCREMENT_LIMIT, INCREMENT_DURATION, null);
    }

    public void stopIncrement(final EndListenerCallBack callBack) {
        cancelAnimator();
        // When not in increment mode there is nothing to finish, so the callback runs immediately
        // and synchronously.
        if (!incrementMode) {
            if (callBack != null) {
                callBack.endCallBack(this);
            }
            return;
        }
        animateTo(1f, END_DURATION, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting progress after reaching 1 leaves the bar empty on its next draw once
                // the finish completes.
                incrementMode = false;
                progress = 0f;
                if (callBack != null) {
                    callBack.endCallBack(BottomRefreshProgressBarItemView.this);
                }
            }
        });
    }

    private void animateTo(float target, long duration, Animator.AnimatorListener listener) {
        // Starts from the current progress, so finishing partway through increment continues from
        // wherever the bar has reached rather than from 0.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel would otherwise deliver
            // onAnimationEnd and run an interrupted finish's callback.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates or invalidates a detached view.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
