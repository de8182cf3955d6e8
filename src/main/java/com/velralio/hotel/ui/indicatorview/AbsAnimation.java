/*
 * Base for indicator animations: a subclass builds the Animator, and this class applies durations
 * and holds the progress listener.
 */
package com.velralio.hotel.ui.indicatorview;

import android.animation.Animator;

/**
 * 指示器动画的基类：持有动画、时长和进度回调。子类通过 createAnimator 创建动画。
 */
public abstract class AbsAnimation {

    public static final long DEFAULT_DURATION = 350L;

    protected long duration = DEFAULT_DURATION;
    protected ValueAnimation.UpdateListener listener;
    protected Animator animatorSet;

    public AbsAnimation(ValueAnimation.UpdateListener listener) {
        this.listener = listener;
        // Runs inside the base constructor, before any subclass field initializer, so
        // createAnimator may rely only on the base fields.
        this.animatorSet = createAnimator();
    }

    public abstract Animator createAnimator();

    public AbsAnimation setDuration(long duration) {
        this.duration = duration;
        if (animatorSet != null) {
            animatorSet.setDuration(duration);
        }
        return this;
    }
}
