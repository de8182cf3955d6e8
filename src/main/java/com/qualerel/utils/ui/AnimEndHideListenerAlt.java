/*
 * On animation end, sets the view field to GONE and clears its animation; the start and repeat
 * callbacks do nothing.
 */
package com.qualerel.utils.ui;

import android.view.View;
import android.view.animation.Animation;

final class AnimEndHideListenerAlt implements Animation.AnimationListener {
    View view;

    @Override
    public void onAnimationStart(Animation animation){
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }
    @Override
    public void onAnimationRepeat(Animation animation){
    }
}
