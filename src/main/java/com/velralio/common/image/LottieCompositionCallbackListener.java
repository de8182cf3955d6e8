/*
 * Lottie listener that plays a loaded composition in lottieAnimationView and reports the outcome
 * to an optional callback, keyed by path. A null composition, or any exception while applying it,
 * shows fallbackDrawable instead and reports failure.
 */
package com.velralio.common.image;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

final class LottieCompositionCallbackListener implements LottieOnCompositionLoadedListener {
    LottieAnimationView lottieAnimationView;
    ImageLoadingCallBack callback;
    String path;
    // 动画加载失败时显示的图片
    Drawable fallbackDrawable;

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        try {
            if (composition != null) {
                lottieAnimationView.setComposition(composition);
                lottieAnimationView.playAnimation();
                // Success reports only the path; the callback receives no Drawable.
                if (callback != null) callback.onLoadingComplete(path);
            } else {
                lottieAnimationView.setImageDrawable(fallbackDrawable);
                if (callback != null) callback.onLoadingFailed(path);
            }
        } catch (Exception ex) {
            // lottieAnimationView must be set before the listener fires, because this fallback
            // also uses it; a null view throws out of the catch. A null fallbackDrawable clears
            // the view.
            lottieAnimationView.setImageDrawable(fallbackDrawable);
            if (callback != null) callback.onLoadingFailed(path);
        }
    }
}
