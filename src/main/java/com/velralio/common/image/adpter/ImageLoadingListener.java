/*
 * Routes a finished image load to a typed callback by checking the result as String, then
 * Drawable, then Bitmap. Only onStringLoaded must be implemented; the other callbacks default to
 * doing nothing.
 */
package com.velralio.common.image.adpter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.velralio.common.image.interfaces.ImageLoadingCallBack;

/**
 * @类描述：图片加载监听
 */
public abstract class ImageLoadingListener implements ImageLoadingCallBack {
    @Override
    public void onLoadingComplete(Object result) {
        // A null result, or a result of any other type, matches no branch and is dropped without
        // any callback.
        if (result instanceof String) {
            onStringLoaded(result.toString());
        } else if (result instanceof Drawable) {
            onDrawableLoaded((Drawable) result);
        } else if (result instanceof Bitmap) {
            onBitmapLoaded((Bitmap) result);
        }
    }

    @Override
    public void onLoadingStarted(String imageUrl) {

    }

    public void onBitmapLoaded(Bitmap bitmap) {

    }

    public void onDrawableLoaded(Drawable drawable) {

    }

    public abstract void onStringLoaded(String result);
}
