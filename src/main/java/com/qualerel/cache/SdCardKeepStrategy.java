/*
 * Keep strategy naming preset_forever under the SD card storage root, resolved from the context
 * field each time getKeepDirectory is called.
 */
package com.qualerel.cache;

import android.content.Context;

import com.qualerel.cache.path.SdCardPathGetter;
import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;

/**
 * 预设缓存 删除策略
 * 不删除预设的缓存
 *
 */
final class SdCardKeepStrategy extends IDeleteStrategy.KeepDeleteStrategy {
    Context context;

    @Override
    protected File getKeepDirectory() {
        return new File(new SdCardPathGetter().rootFile(context), "preset_forever");
    }
}
