/*
 * One cached thread pool, held as an interface constant, shared by the async cache operations.
 */
package com.qualerel.cache.op.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description：异步缓存操作，共用一个线程池
 */
public interface IAsyncOp {

    ExecutorService sAsyncThreadPool = Executors.newCachedThreadPool();
}
