/*
 * Serves reads from the sCacheMap shared through IMemoryCache, and falls back to the wrapped
 * reader when that misses. A hit needs a non-null value of the requested kind, and a value read
 * from the wrapped reader is not put back into the map here. A null path returns null without
 * consulting either.
 */
package com.qualerel.cache.op.memory;

import com.qualerel.cache.CacheLog;
import com.qualerel.cache.op.IReader;

import java.lang.reflect.Type;

/**
 * Description：从内存中读取
 */
public class MemoryReader implements IReader, IMemoryCache {

    private final IReader reader;

    public MemoryReader(IReader reader) {
        this.reader = reader;
    }

    @Override
    public String readString(String path) {
        if (path == null) {
            return null;
        }
        MemoryObject object = sCacheMap.get(path);
        if (object != null) {
            Object value = object.getValue();
            // A byte[] entry under a key asked for as a String is treated as a miss and read from
            // the wrapped reader, and the same holds the other way round.
            if (value != null && value instanceof String) {
                CacheLog.log("MemoryReader", String.format("MEMORY READ %s", path));
                return (String) value;
            }
        }
        return reader.readString(path);
    }

    @Override
    public byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        MemoryObject object = sCacheMap.get(path);
        if (object != null) {
            Object value = object.getValue();
            if (value != null && value instanceof byte[]) {
                CacheLog.log("MemoryReader", String.format("MEMORY READ %s", path));
                return (byte[]) value;
            }
        }
        return reader.readBytes(path);
    }

    @Override
    public <T> T readObject(String path, Type type) {
        if (path == null) {
            return null;
        }
        MemoryObject object = sCacheMap.get(path);
        if (object != null) {
            Object value = object.getValue();
            // Any non-null entry is returned without consulting type, and the cast is unchecked,
            // so the entry's real class must suit what the caller assigns it to.
            if (value != null) {
                CacheLog.log("MemoryReader", String.format("MEMORY READ %s", path));
                return (T) value;
            }
        }
        return reader.readObject(path, type);
    }
}
