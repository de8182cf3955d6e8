/*
 * Schedules async requests under a global cap and a per-host cap, keeping excess ones in
 * readyAsync and running the rest on a lazily created thread pool. Sync requests are tracked in
 * runningSync only so they can be cancelled; they never count toward the limits. Every public or
 * package entry point is synchronized on the queue. When an async call reports finished,
 * promoteCalls moves waiting calls to running in FIFO order, skipping those whose host is
 * saturated.
 */
package com.qualerel.netframe.engine;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue {

    /** Executes calls. Created lazily. */
    private ExecutorService executor;
    /**
     * Calls waiting for a slot, in arrival order.
     */
    private final Deque<RequestHolder.AsyncRequestHolder> readyAsync = new ArrayDeque<>();
    /**
     * Calls handed to the executor and not yet reported finished.
     */
    private final Deque<RequestHolder.AsyncRequestHolder> runningAsync = new ArrayDeque<>();
    private final Deque<RequestHolder> runningSync = new ArrayDeque<>();
    private final int maxRequests;
    private final int maxRequestsPerHost;
    private final String name;

    /**
     * @param name suffix of the worker thread names
     * @param maxRequests Max concurrent running async requests.
     * @param maxRequestsPerHost Max concurrent running async requests for a given host.
     */
    public TaskQueue(String name, int maxRequests, int maxRequestsPerHost) {
        this.name = name;
        this.maxRequests = maxRequests;
        this.maxRequestsPerHost = maxRequestsPerHost;
    }

    /**
     * Creates the pool with zero core threads, no thread cap, a 60 s keep-alive and a
     * SynchronousQueue handoff, so each execute either reuses an idle thread or starts a new one.
     * Concurrency is therefore bounded only by maxRequests. Threads are non-daemon, so idle
     * workers can keep the JVM alive for up to 60 s.
     */
    synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread result = new Thread(runnable, "Raz-NetFrame-" + name);
                    result.setDaemon(false);
                    return result;
                }
            });
        }
        return executor;
    }

    synchronized void enqueue(RequestHolder.AsyncRequestHolder call) {
        // Both limits must hold. For example, with maxRequests 64 and maxRequestsPerHost 5, a
        // sixth call for a host that already runs five goes to readyAsync even if the total is
        // low.
        if (runningAsync.size() < maxRequests && runningCallsForHost(call) < maxRequestsPerHost) {
            runningAsync.add(call);
            getExecutor().execute(call);
        } else {
            readyAsync.add(call);
        }
    }

    /**
     * 取消指定请求
     *
     * @param key 请求标识
     */
    synchronized void cancel(String key) {
        // TextUtils.equals is null-safe, so a null key matches calls whose key is null, and every
        // call sharing the key is flagged. Ready calls stay queued and report cancellation once
        // they run.
        for (RequestHolder.AsyncRequestHolder call : readyAsync) {
            if (TextUtils.equals(key, call.getKey())) {
                call.cancel();
            }
        }

        for (RequestHolder.AsyncRequestHolder call : runningAsync) {
            if (TextUtils.equals(key, call.getKey())) {
                call.cancel();
            }
        }

        for (RequestHolder call : runningSync) {
            if (TextUtils.equals(key, call.getKey())) {
                call.cancel();
            }
        }
    }

    /**
     * 取消所有请求
     */
    synchronized void cancelAll() {
        for (RequestHolder.AsyncRequestHolder call : readyAsync) {
            call.cancel();
        }

        for (RequestHolder.AsyncRequestHolder call : runningAsync) {
            call.cancel();
        }

        for (RequestHolder call : runningSync) {
            call.cancel();
        }
    }

    /** Used by {@code AsyncRequestHolder} to signal completion. */
    synchronized void finished(RequestHolder.AsyncRequestHolder call) {
        // Each async call must finish exactly once; a second report finds nothing to remove and
        // raises AssertionError.
        if (!runningAsync.remove(call)) {
            throw new AssertionError("AsyncCall wasn't running!");
        }
        promoteCalls();
    }

    private void promoteCalls() {
        if (runningAsync.size() >= maxRequests) {
            return; // Already running max capacity.
        }
        if (readyAsync.isEmpty()) {
            return; // No ready calls to promote.
        }

        // Skipped calls keep their place, so a later call for another host can overtake them. For
        // example, with host a saturated, a waiting queue [a1, b1] promotes b1 and leaves a1 first
        // in line.
        for (Iterator<RequestHolder.AsyncRequestHolder> i = readyAsync.iterator(); i.hasNext(); ) {
            RequestHolder.AsyncRequestHolder call = i.next();
            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsync.add(call);
                getExecutor().execute(call);
            }
            // Checked after each promotion so the loop stops as soon as the global cap is reached.
            if (runningAsync.size() >= maxRequests) {
                return; // Reached max capacity.
            }
        }
    }

    /**
     * Returns the number of running calls that share a host with {@code policy}.
     */
    private int runningCallsForHost(RequestHolder.AsyncRequestHolder policy) {
        // Called only with the lock held, from enqueue and promoteCalls. The candidate itself is
        // never in runningAsync at that point, so it is not counted.
        int result = 0;
        for (RequestHolder.AsyncRequestHolder c : runningAsync) {
            if (TextUtils.equals(c.getHost(), policy.getHost())) {
                result++;
            }
        }
        return result;
    }

    /** Used by {@code RequestHolder#execute} to signal it is in-flight. */
    synchronized void addInFlight(RequestHolder call) {
        runningSync.add(call);
    }

    /** Used by {@code RequestHolder#execute} to signal completion. */
    synchronized void removeInFlight(RequestHolder call) {
        if (!runningSync.remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }
}
