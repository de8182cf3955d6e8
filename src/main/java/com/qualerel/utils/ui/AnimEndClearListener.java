/*
 * Clears its view's animation when the animation ends; the view field must be set before then, and
 * start and repeat do nothing.
 */
package com.qualerel.utils.ui;

import android.view.View;
import android.view.animation.Animation;

final class AnimEndClearListener implements Animation.AnimationListener {
    View view;

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
