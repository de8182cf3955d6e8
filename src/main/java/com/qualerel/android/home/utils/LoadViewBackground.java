/*
 * Loads a background image for a view without blocking: show creates an instance that starts the
 * load and receives its result through the loader callbacks.
 */
package com.qualerel.android.home.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

/**
 * 异步加载图片并设为View背景，以View的tag判断加载结果是否仍属于当前请求
 */

public class LoadViewBackground implements ImageLoadingCallBack {
    public Context context;
    public View view;
    public String url;

    public static void show(Context context, View v, String logoUrl){
        new LoadViewBackground(context, v, logoUrl);
    }


    public LoadViewBackground(Context con, View v, String logoUrl) {
        this.view = v;
        // Only the application context is kept, and it is used only for resources when the bitmap
        // arrives.
        this.context = con.getApplicationContext();
        url = logoUrl;
        // A blank or whitespace-only URL returns before setting the tag, so an earlier load still
        // pending on this view stays current and may still apply.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim()))
            return;
        v.setTag(this);
        ImageLoader.loadImage(con,
                logoUrl, this);
    }

    protected boolean isCurrentTag() {
        return this == view.getTag();
    }

    @Override
    public void onLoadingFailed(String s) {
        view.setTag(null);
    }

    @Override
    public void onLoadingComplete(Object object) {

        // Example: show(A) then show(B) on one view; if A finishes after B set the tag,
        // isCurrentTag is false and A's bitmap is dropped.
        if (object instanceof Bitmap && isCurrentTag()) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), (Bitmap) object);
            view.setBackground(drawable);
            // The tag is cleared after applying, so the view no longer references this loader.
            view.setTag(null);
        }
    }

    @Override
    public void onLoadingStarted(String s) {
    }
}
