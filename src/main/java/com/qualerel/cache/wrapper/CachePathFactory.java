/*
 * Base class for choosing a root-directory getter by storage type, with a helper that checks
 * whether external storage is mounted.
 */
package com.qualerel.cache.wrapper;

import android.os.Environment;

import com.qualerel.cache.path.IPathGetter;

/**
 * Description：按存储类型选择缓存根目录
 */
public abstract class CachePathFactory {

    public abstract IPathGetter getPathGetter(int type);

    protected boolean isExternalStorageMounted() {
        // The constant comes first, so a null state string gives false instead of throwing.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
