/*
 * Places the cache root on external storage: a directory named by the Cache instance's
 * getCacheName, directly under the external storage root.
 */
package com.qualerel.cache.path;

import android.content.Context;
import android.os.Environment;

import com.qualerel.cache.Cache;

import java.io.File;

/**
 * Description：SD卡（适用于图片,视频缓存)
 */
public class SdCardPathGetter implements IPathGetter {

    @Override
    public File rootFile(Context context) {
        return new File(Environment.getExternalStorageDirectory(), Cache.getInstance(context).getCacheName());
    }
}
