/*
 * Gives the root directory for cache files in a given context.
 */
package com.qualerel.cache.path;

import android.content.Context;

import java.io.File;

/**
 * Description：缓存根目录
 */
public interface IPathGetter {

    File rootFile(Context context);
}
