/*
 * Immutable pair of a cache directory and a validity time, created only through newInstance.
 * RealRequest reports isUseCache as true whenever one is attached.
 */
package com.qualerel.net;

/**
 * <p>
 * desc   : 缓存配置
 * </p>
 */
public class CacheConfig {

    private final String mCacheDir;

    //缓存的有效时间
    private final long mCacheTime;

    private CacheConfig(String dir, long cacheTime) {
        this.mCacheDir = dir;
        this.mCacheTime = cacheTime;
    }

    public static CacheConfig newInstance(String dir, long cacheTime) {
        return new CacheConfig(dir, cacheTime);
    }

    /**
     * 获取缓存路径
     */
    public String dir() {
        return mCacheDir;
    }

    /**
     * 获取缓存时间
     */
    public long validTime() {
        return mCacheTime;
    }
}
