/*
 * Drives a worm-style indicator move between two horizontal positions. animateWorm stores the
 * target and derives the two edges of a bar. It then builds an AnimatorSet of two integer
 * animators that play one after the other, each taking half of the inherited duration. The first
 * animator moves the leading edge, which stretches the bar, and the second pulls the trailing edge
 * after it, which shrinks the bar again. Every frame reports rectStart and rectEnd to the
 * listener, and setProgress can seek the same set by hand instead of playing it.
 */
package com.velralio.hotel.ui.indicatorview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class WormAnimation extends AbsAnimation {

    /**
     * Last target stored by animateWorm. These four fields are what isChanged compares, and
     * isRightward also decides which edge each animator frame writes.
     */
    int position;
    int previousPosition;
    int radius;
    boolean isRightward;
    /**
     * Current left and right edges of the bar. animateWorm resets them around position, and
     * animator frames overwrite them before each listener call.
     */
    int rectStart;
    int rectEnd;

    @Override
    public Animator createAnimator() {
        // Returns a new, empty set on each call. Only animateWorm fills a set with the two edge
        // animators.
        return createAnimatorSet();
    }

    @Override
    public AbsAnimation setDuration(long duration) {
        return applyDuration(duration);
    }

    public WormAnimation(ValueAnimation.UpdateListener listener) {
        super(listener);
    }

    public AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        return animatorSet;
    }

    public WormAnimation applyDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    public WormAnimation animateWorm(int position, int fromPosition, int newRadius, boolean newIsRightward) {
        // If all four inputs match the stored ones, the current set is kept and nothing is
        // rebuilt. The fields start at 0 and false, so a first call with all zeros and a leftward
        // move also builds nothing.
        boolean isChanged = isChanged(position, fromPosition, newRadius, newIsRightward);
        if (isChanged) {
            animatorSet = createAnimatorSet();

            this.position = position;
            this.previousPosition = fromPosition;
            this.radius = newRadius;
            this.isRightward = newIsRightward;

            // Starts with a bar 2 * radius wide centred on position. For example, position 100 and
            // radius 10 give 90..110.
            this.rectStart = position - newRadius;
            this.rectEnd = position + newRadius;

            AnimationValues values = calculateValues(newIsRightward);
            // Halving makes the two sequential animators fill the whole duration. Integer division
            // drops an odd millisecond, so 301 gives two 150 ms halves.
            long duration = this.duration / 2;
            boolean isReverseAnimator = false;
            // Trace of a rightward move from 100 to 200 with radius 10: this animator moves
            // rectEnd from 110 to 210, giving 90..210. The head animator then moves rectStart from
            // 90 to 190, ending at 190..210.
            ValueAnimator animatorTrails = createValueAnimator(values.firstStart, values.firstEnd, duration, isReverseAnimator);

            isReverseAnimator = true;
            ValueAnimator animatorHead = createValueAnimator(values.secondStart, values.secondEnd, duration, isReverseAnimator);

            ((AnimatorSet) animatorSet).playSequentially(animatorTrails, animatorHead);
        }

        return this;
    }

    public WormAnimation setProgress(float progress) {
        if (animatorSet != null) {
            // Turns progress into elapsed time over the whole set, then hands that time to the
            // children in order. With duration 400, progress 0.75 gives 300, so the first 200 ms
            // child is set to 200 and the second to the remaining 100. Negative time clamps to 0,
            // and time past the end clamps each child to its own duration.
            long animatedValue = (long) (progress * duration);
            for (Animator child : ((AnimatorSet) animatorSet).getChildAnimations()) {
                ValueAnimator animator = (ValueAnimator) child;
                long duration = animator.getDuration();
                if (animatedValue < 0) {
                    animatedValue = 0;
                }
                long playTime = animatedValue < duration ? animatedValue : duration;
                if (animator.getValues() != null && animator.getValues().length > 0) {
                    animator.setCurrentPlayTime(playTime);
                }
                animatedValue -= playTime;
            }
        }
        return this;
    }

    /**
     * The reverse flag picks the edge this animator writes. False writes the leading edge (rectEnd
     * when moving rightward, rectStart when leftward), and true writes the trailing edge.
     */
    ValueAnimator createValueAnimator(int start, int end, long duration, final boolean reverse) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                if (!reverse) {
                    if (isRightward) {
                        rectEnd = animatedValue;
                    } else {
                        rectStart = animatedValue;
                    }
                } else {
                    if (isRightward) {
                        rectStart = animatedValue;
                    } else {
                        rectEnd = animatedValue;
                    }
                }
                // The edge that was not written keeps its last value, so the listener always
                // receives both edges of the current bar.
                listener.onWormAnimationUpdated(rectStart, rectEnd);
            }
        });

        return animator;
    }

    boolean isChanged(int position, int previousPosition, int newRadius, boolean newIsRightward) {
        if (this.position != position) {
            return true;
        } else if (this.previousPosition != previousPosition) {
            return true;
        } else if (this.radius != newRadius) {
            return true;
        } else if (this.isRightward != newIsRightward) {
            return true;
        }
        return false;
    }

    /**
     * For a leftward move the edges swap roles. For example, position 200, previousPosition 100
     * and radius 10 move the left edge from 190 to 90 first, then the right edge from 210 to 110.
     */
    AnimationValues calculateValues(boolean newIsRightward) {
        int firstStart, firstEnd, secondStart, secondEnd;
        if (newIsRightward) {
            firstStart = position + radius;
            firstEnd = previousPosition + radius;
            secondStart = position - radius;
            secondEnd = previousPosition - radius;
        } else {
            firstStart = position - radius;
            firstEnd = previousPosition - radius;
            secondStart = position + radius;
            secondEnd = previousPosition + radius;
        }

        return new AnimationValues(firstStart, firstEnd, secondStart, secondEnd);
    }

    class AnimationValues {

        final int firstStart;
        final int firstEnd;

        final int secondStart;
        final int secondEnd;

        AnimationValues(int firstStart, int firstEnd, int secondStart, int secondEnd) {
            this.firstStart = firstStart;
            this.firstEnd = firstEnd;
            this.secondStart = secondStart;
            this.secondEnd = secondEnd;
        }
    }
}
