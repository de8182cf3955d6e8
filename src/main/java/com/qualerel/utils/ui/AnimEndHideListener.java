/*
 * When the animation ends, hides its view with GONE and then clears its animation; the view field
 * must be set before then.
 */
package com.qualerel.utils.ui;

import android.view.View;
import android.view.animation.Animation;

final class AnimEndHideListener implements Animation.AnimationListener {
    View view;

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
