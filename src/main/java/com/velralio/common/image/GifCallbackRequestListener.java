/*
 * Glide RequestListener that reports the results of GIF requests to an optional
 * ImageLoadingCallBack, keyed by path. A failure always reports the path. A success reports only
 * when the result is a GifDrawable.
 */
package com.velralio.common.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

final class GifCallbackRequestListener implements RequestListener<Drawable> {
    ImageLoadingCallBack callBack;
    String path;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (callBack != null) callBack.onLoadingFailed(path);
        // Returning false lets Glide go on and deliver the failure to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            // 0 is Glide's LOOP_INTRINSIC, so the GIF repeats as many times as the file itself
            // specifies.
            gifDrawable.setLoopCount(0);
            if (callBack != null) {
                callBack.onLoadingComplete(path);
                callBack.onLoadingComplete(resource);
            }
        }
        // A still image is shown without any callback, since only a GifDrawable triggers the
        // notification.
        return false;
    }
}
