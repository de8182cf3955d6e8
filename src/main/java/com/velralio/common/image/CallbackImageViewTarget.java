/*
 * Glide view target that shows drawables as DrawableImageViewTarget does and reports each stage to
 * an optional ImageLoadingCallBack, keyed by path. Every hook calls super first, so the view
 * already shows the placeholder, image or error drawable when the callback runs.
 */
package com.velralio.common.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

final class CallbackImageViewTarget extends DrawableImageViewTarget {
    /**
     * A null callBack turns off all notifications. callBack and path have no constructor
     * arguments, so they must be assigned before the first load event arrives.
     */
    ImageLoadingCallBack callBack;
    String path;

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        // A successful load sends two notifications: the path form first, then the Drawable form.
        if (callBack != null) {
            callBack.onLoadingComplete(path);
            callBack.onLoadingComplete(resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (callBack != null) callBack.onLoadingFailed(path);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (callBack != null) callBack.onLoadingStarted(path);
    }

    protected CallbackImageViewTarget() {
        super(null);
    }
}
