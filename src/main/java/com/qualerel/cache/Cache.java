/*
 * Holds one process-wide Cache built from the application context that hands out a fresh
 * CacheHandler per call, configured by queue, memory layer and format. clearPresets deletes cached
 * files on SD card and optionally internal storage through two keep strategies made at
 * construction, which name each root's preset_forever folder.
 */
package com.qualerel.cache;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.path.InnerPathGetter;
import com.qualerel.cache.path.SdCardPathGetter;
import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;

/**
 * 简单缓存类
 *
 */
public class Cache {

    /**
     * Created lazily by getInstance; later calls return it whatever context they pass.
     */
    static Cache instance = null;

    private final Context context;
    private String cacheName;

    private final IDeleteStrategy innerStrategy;
    private final IDeleteStrategy sdCardStrategy;

    /**
     * The anonymous strategies resolve their root directory each time getKeepDirectory is called,
     * not once here.
     */
    Cache(Context context) {
        this.context = context;
        this.innerStrategy = new IDeleteStrategy.KeepDeleteStrategy() {
            @Override
            protected File getKeepDirectory() {
                return new File(new InnerPathGetter().rootFile(Cache.this.context), "preset_forever");
            }
        };
        this.sdCardStrategy = new IDeleteStrategy.KeepDeleteStrategy() {
            @Override
            protected File getKeepDirectory() {
                return new File(new SdCardPathGetter().rootFile(Cache.this.context), "preset_forever");
            }
        };
    }

    public static Cache getInstance(Context context) {
        if (instance == null) {
            Builder builder = new Builder(context);
            instance = builder.build();
        }
        return instance;
    }

    /**
     * 使用保留策略删除SDCard缓存，clearInner为true时同时删除内部缓存
     */
    public void clearPresets(boolean clearInner) {
        // getHandler returns a new handler on each call, so choosing SD card storage here does not
        // affect the handler used for the inner clear.
        getHandler().useSdCardStorage().deleteCache(sdCardStrategy);
        if (clearInner)
            getHandler().useInnerStorage().deleteCache(innerStrategy);
    }

    /**
     * 如果不设置CacheName, 则getCacheName()返回App包名(packageName)。
     */
    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public String getCacheName() {
        // An empty string counts as unset, like null, so both yield the package name.
        return TextUtils.isEmpty(this.cacheName) ? context.getPackageName() : this.cacheName;
    }

    public CacheHandler getHandler() {
        return createHandler(false, false, CacheHandler.Format.OBJ_JSON);
    }

    public CacheHandler getHandler(boolean needQueue) {
        return createHandler(needQueue, false, CacheHandler.Format.OBJ_JSON);
    }

    public CacheHandler getHandler(CacheHandler.Format format) {
        return createHandler(false, false, format);
    }

    public CacheHandler createHandler(boolean needQueue, boolean needMemory,
                                      CacheHandler.Format format) {
        return new CacheHandler(context, needQueue, needMemory, format);
    }

    /**
     * Cache的参数构造类
     *
     */
    static class Builder {

        private final Context context;

        public Builder(Context context) {
            // The static instance keeps this context, and the application context outlives any
            // Activity passed in.
            this.context = context.getApplicationContext();
        }

        public Cache build() {
            return new Cache(context);
        }
    }

}
