/*
 * Deletes through a wrapped deleter while keeping the shared in-memory cache in step. The caller's
 * strategy is wrapped so that every file it approves is also evicted from sCacheMap, and the
 * wrapped deleter consults that wrapper for each file.
 */
package com.qualerel.cache.op.memory;

import com.qualerel.cache.op.IDeleter;
import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;

/**
 * Description：从内存中删除
 */

public class MemoryDeleter implements IDeleter, IMemoryCache {

    private final IDeleter deleter;

    public MemoryDeleter(IDeleter deleter) {
        this.deleter = deleter;
    }

    /**
     * 删除
     *
     * @param path     路径
     * @param strategy 删除策略
     * @return 是否删除成功
     */
    @Override
    public boolean delete(String path, final IDeleteStrategy strategy) {
        // Eviction uses the file's absolute path, so only entries written under that exact string
        // are removed. A declined or null file leaves the map untouched.
        IDeleteStrategy cStrategy = new IDeleteStrategy() {
            @Override
            public boolean delete(File file) {
                boolean result = strategy.delete(file);
                if (result && file != null) {
                    sCacheMap.remove(file.getAbsolutePath());
                }
                return result;
            }
        };
        return deleter.delete(path, cStrategy);
    }
}
