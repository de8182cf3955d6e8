/*
 * Writes through the wrapped writer first, and records the same value with the current time in the
 * shared sCacheMap only when that writer reports success. So memory never holds a value the
 * wrapped writer rejected. MemoryReader and TimeoutReader later use these entries and their
 * timestamps.
 */
package com.qualerel.cache.op.memory;

import com.qualerel.cache.CacheLog;
import com.qualerel.cache.op.IWriter;

import java.lang.reflect.Type;

/**
 * Description：将数据写入内存
 */
public class MemoryWriter implements IWriter, IMemoryCache {

    private final IWriter writer;

    public MemoryWriter(IWriter writer) {
        this.writer = writer;
    }

    @Override
    public boolean writeString(String key, String value) {
        // The raw key is used as the map key, so later reads hit only with the identical string.
        // Rewriting a key replaces its entry and resets its timestamp.
        if (writer.writeString(key, value)) {
            CacheLog.log("MemoryWriter", String.format("MEMORY WRITE %s", key));
            sCacheMap.put(key, new MemoryObject(System.currentTimeMillis(), value));
            return true;
        }
        return false;
    }

    @Override
    public boolean writeBytes(String key, byte[] bytes) {
        if (writer.writeBytes(key, bytes)) {
            CacheLog.log("MemoryWriter", String.format("MEMORY WRITE %s", key));
            sCacheMap.put(key, new MemoryObject(System.currentTimeMillis(), bytes));
            return true;
        }
        return false;
    }

    @Override
    public boolean writeObject(String key, Object object, Type type) {
        if (writer.writeObject(key, object, type)) {
            CacheLog.log("MemoryWriter", String.format("MEMORY WRITE %s", key));
            sCacheMap.put(key, new MemoryObject(System.currentTimeMillis(), object));
            return true;
        }
        return false;
    }
}
