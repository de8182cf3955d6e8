/*
 * Clears Glide's disk cache on its own thread, because Glide rejects disk clearing on the main
 * thread.
 */
package com.velralio.common.image;

import com.bumptech.glide.Glide;
import com.velralio.base.BaseApplication;

final class ClearDiskCacheThread extends Thread {
    ClearDiskCacheThread() {
    }

    @Override
    public void run() {
        Glide.get(BaseApplication.getContext()).clearDiskCache();
    }
}
