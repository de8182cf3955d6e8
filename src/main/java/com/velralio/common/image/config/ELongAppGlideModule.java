/*
 * Sets Glide's app-wide memory and disk cache sizes when the library initializes, and turns off
 * loading of modules declared in the manifest.
 */
package com.velralio.common.image.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

public class ELongAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片缓存大小为20M
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024))
                //设置图片在内置缓存中的大小为100M
                .setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
    }

    // 不解析清单文件中声明的GlideModule
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
