package com.velralio.common.image;

import com.bumptech.glide.Glide;
import com.velralio.base.BaseApplication;

/**
 * Runs its call on the application context, not on an Activity.
 */
final class ImageLoader$10 implements Runnable {
    ImageLoader$10() {
    }

    @Override
    public void run() {
        Glide.get(BaseApplication.getContext()).clearMemory();
    }
}
