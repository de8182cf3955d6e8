/*
 * Playable animated drawable that is filled from a file, controlled by start, stop and seek, and
 * exposed as a Drawable of type T.
 */
package com.qualerel.andorid.virtualview.view.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 定义可播放动画的资源
 */
public interface IAnimResource<T  extends Drawable> {

    void inflateFromFile(Context context, String path);

    void start();

    void stop();

    void seekTo(int position);

    T getResource();
}
