/*
 * Places the cache root in the app's private storage: a directory named by the Cache instance's
 * getCacheName, inside the "cache" directory that getDir returns.
 */
package com.qualerel.cache.path;

import android.content.Context;

import com.qualerel.cache.Cache;

import java.io.File;

/**
 * Description：应用包名下面内部文件(保护私隐)
 */
public class InnerPathGetter implements IPathGetter {


    @Override
    public File rootFile(Context context) {
        File cacheRoot = context.getDir("cache", Context.MODE_PRIVATE);
        return new File(cacheRoot, Cache.getInstance(context).getCacheName());
    }
}
