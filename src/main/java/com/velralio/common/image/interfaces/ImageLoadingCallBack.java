/*
 * Image-load callback: start and failure get the address, and completion gets an untyped result.
 */
package com.velralio.common.image.interfaces;

/**
 * 图片加载回调：开始、完成（结果为地址、Drawable 或 Bitmap）、失败
 */
public interface ImageLoadingCallBack {
    void onLoadingStarted(String imageUrl);

    void onLoadingComplete(Object result);

    void onLoadingFailed(String imageUrl);
}
