/*
 * One process-wide concurrent map, keyed by file path, that holds the memory cache entries.
 */
package com.qualerel.cache.op.memory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description：内存缓存，以文件路径为key，所有内存读写共用
 */
public interface IMemoryCache {

    Map<String, MemoryObject> sCacheMap = new ConcurrentHashMap<>();
}
