/*
 * Wraps a reader so that data older than a fixed timeout reads as null. Age is judged both from
 * the shared sCacheMap entry's timestamp and from the file's last-modified time, and only data
 * that passes both checks is read through the wrapped reader. A timeout of zero or less disables
 * both checks.
 */
package com.qualerel.cache.op.process;

import com.qualerel.cache.CacheLog;
import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.memory.IMemoryCache;
import com.qualerel.cache.op.memory.MemoryObject;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Description：缓存有效期（内存处理）
 */
public class TimeoutReader implements IReader, IMemoryCache {

    //被包装的阅读器
    private final IReader reader;
    //缓存时限
    private final long timeout;

    /**
     * 设置缓存时限多长时间可有效。
     *
     * @param reader  被包装的阅读器
     * @param timeout （毫秒），如果数据存在超过该超时期的时间，返回null。
     */
    public TimeoutReader(IReader reader, long timeout) {
        this.reader = reader;
        this.timeout = timeout;
    }

    @Override
    public String readString(String path) {
        if (path == null) {
            return null;
        }
        if (isTimeout(path)) {
            CacheLog.log("TimeoutReader", String.format("READ TIMEOUT  %s", path));
            return null;
        }
        return reader.readString(path);
    }

    @Override
    public byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        if (isTimeout(path)) {
            CacheLog.log("TimeoutReader", String.format("READ TIMEOUT  %s", path));
            return null;
        }
        return reader.readBytes(path);
    }

    @Override
    public <T> T readObject(String path, Type type) {
        if (path == null) {
            return null;
        }
        if (isTimeout(path)) {
            CacheLog.log("TimeoutReader", String.format("READ TIMEOUT  %s", path));
            return null;
        }
        return reader.readObject(path, type);
    }

    /**
     * 缓存数据是否超时
     *
     * @param path 路径
     * @return 是否超时
     */
    private boolean isTimeout(String path) {
        // Either source being stale is enough: a fresh file does not rescue an expired memory
        // entry, and an expired file is not rescued by a fresh memory entry.
        MemoryObject object = sCacheMap.get(path);
        if (object != null && object.isExpired(timeout)) {
            return true;
        }
        // lastModified is 0 for a missing file, so with a positive timeout a missing file always
        // reads as timed out. With timeout 60000, a file modified 90000 ms ago times out, while
        // one modified 30000 ms ago passes.
        if (timeout > 0 && (timeout < System.currentTimeMillis() - new File(path).lastModified())) {
            return true;
        }
        return false;
    }
}
