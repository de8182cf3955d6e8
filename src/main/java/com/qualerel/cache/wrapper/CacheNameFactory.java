/*
 * Builds a cache file name by appending the timeout after an underscore.
 */
package com.qualerel.cache.wrapper;

import android.text.TextUtils;

/**
 * Description：缓存文件名，带有缓存时限，例如 "home_-2"、"config_60000"
 */
public class CacheNameFactory {

    /**
     * 没有文件名时返回空字符串，路径即为所在目录
     */
    public String buildCacheName(String fileName, long timeout) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // For example, "home" with timeout -2 gives home_-2.
        return fileName + "_" + timeout;
    }
}
