/*
 * Runs tasks on a thread pool whose queue orders waiting work by TaskRunnable priority, naming
 * threads with a running count.
 */
package com.sdk.base.framework.async;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按优先级排队的线程池
 */
final class DefaultExecutor implements Executor {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "PriorityAsyncTask #" + count.getAndIncrement());
        }
    });

    @Override
    public void execute(Runnable runnable) {
        // Plain Runnables are wrapped at priority 0 because the priority queue compares elements
        // as TaskRunnable; with this unbounded queue, at most the five core threads run.
        executor.execute(runnable instanceof TaskRunnable ? runnable : new TaskRunnable(0, runnable));
    }
}
