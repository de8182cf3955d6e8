/*
 * Thin bar drawn as a left-to-right green gradient whose width is the progress share of the view
 * width. One ValueAnimator drives mProgress: setProgress either jumps or animates forward over 300
 * ms. When that animation ends on its own, onAnimationEnd calls startAnimating, which creeps
 * slowly toward 99. Reaching exactly 100 sets the drawn progress to 0 and hides the bar.
 * stopAnimation raises mStopFlag around cancel so the end callback does not start the creep again.
 */
package com.qualerel.android.module.webapp.activity.web;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.android.serv.R;

public class AnimateProgressBar extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private float mProgress;
    private boolean mStopFlag;
    private ValueAnimator mValueAnimator;
    /**
     * Bar height in pixels, used both for measuring and for the drawn bounds.
     */
    private int mHeight = 5;
    private static final int HEIGHT = 5;
    private Drawable mColorDrawable;

    private static final int MAX_PROGRESS = 100;

    public AnimateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AnimateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateProgressBar(Context context) {
        this(context, null);
    }

    private void init() {
        mColorDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.main_green_40),
                        getResources().getColor(R.color.main_green)});
        mValueAnimator = new ValueAnimator();
        // Starts with a 0-to-0 range; setProgress and startAnimating later replace it.
        mValueAnimator.setFloatValues(0.0f, 0.0f);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setProgress(int progress, boolean animation) {

        // Values outside 0 to 100, such as -1 or 101, are ignored.
        if (progress < 0 || progress > MAX_PROGRESS) {
            return;
        }
        if (!animation) {
            stopAnimation();
            mProgress = progress;
            invalidate();
        } else {
            float current = (float) mValueAnimator.getAnimatedValue();
            // Animation only moves forward: if the bar is at 60, setProgress(40, true) does
            // nothing, while reset goes back to 0 without animation.
            if (progress > current) {
                stopAnimation();
                mValueAnimator.setFloatValues(current, progress);
                int duration = 300;
                mValueAnimator.setDuration(duration);
                mValueAnimator.start();
            }
        }
    }

    public void startAnimating(float currentProgress) {
        if (currentProgress >= MAX_PROGRESS - 1) {
            return;
        }
        mValueAnimator.setFloatValues(currentProgress, MAX_PROGRESS - 1);

        // About 200 ms per remaining percent: starting from 60 leaves 39 points, so 7800 ms.
        int duration = (200) * (99 - (int) currentProgress);
        mValueAnimator.setDuration(duration);
        mValueAnimator.start();
    }

    private void stopAnimation() {
        // cancel also fires onAnimationEnd, so the flag stays set during cancel to stop that
        // callback from starting the creep.
        mStopFlag = true;
        if (mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        mStopFlag = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to mHeight exactly, whatever the layout asks for; the width follows the
        // parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 1080 px wide view at progress 45 draws 486 px of bar.
        mColorDrawable.setBounds(0, 0, (int) (getMeasuredWidth() * mProgress / 100f), mHeight);
        mColorDrawable.draw(canvas);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mStopFlag) {
            return;
        }
        // After a forward animation to 100, onAnimationUpdate has already set mProgress to 0, so
        // the bar stays hidden instead of creeping.
        if (mProgress != MAX_PROGRESS && mProgress != 0) {
            float value = (float) mValueAnimator.getAnimatedValue();
            startAnimating(value);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        if (progress != mProgress) {
            // Reaching 100 hides the bar by drawing zero width.
            if (progress == MAX_PROGRESS) {
                mProgress = 0;
            } else {
                mProgress = progress;
            }
            invalidate();
        }
    }

    public void reset() {
        setProgress(0, false);
    }

    public float getProgess() {
        return mProgress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed first, so the cancel below triggers no callbacks and the detached
        // view is no longer invalidated.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.removeAllListeners();
        mValueAnimator.cancel();
    }
}
