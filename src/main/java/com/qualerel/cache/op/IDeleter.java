/*
 * Deletes the cache at a path, filtered by a strategy, and reports success.
 */
package com.qualerel.cache.op;

import com.qualerel.cache.strategy.IDeleteStrategy;

/**
 * Description：删除缓存
 */
public interface IDeleter {

    boolean delete(String path, IDeleteStrategy strategy);
}
