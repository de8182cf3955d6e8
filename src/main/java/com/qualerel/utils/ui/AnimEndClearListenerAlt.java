/*
 * Clears the animation from the view field once it ends, ignoring start and repeat; the field must
 * be assigned before the end.
 */
package com.qualerel.utils.ui;

import android.view.View;
import android.view.animation.Animation;

final class AnimEndClearListenerAlt implements Animation.AnimationListener {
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
