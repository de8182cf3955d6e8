/*
 * Clears Glide's in-memory cache as a Runnable, which Glide requires to run on the main thread.
 */
package com.velralio.common.image;

import com.bumptech.glide.Glide;
import com.velralio.base.BaseApplication;

final class ClearMemoryCacheTask implements Runnable {
    ClearMemoryCacheTask() {
    }

    @Override
    public void run() {
        Glide.get(BaseApplication.getContext()).clearMemory();
    }
}
