/*
 * Keeps the latest 100 entries in memory. Both log overloads ignore env and funnel into one
 * synchronized add.
 */
package com.qualerel.android.module.webapp.plugin.log;

import com.qualerel.simplebridge.BridgeEnv;

public class LogCat4Native implements IWebappLogCat {

    private CirArrQueue queue = new CirArrQueue(100);

    @Override
    public void log(BridgeEnv env, LogCatManger.ELogType type, String summary, String details, String key) {
        addLog(new WebappLog(type, summary, details, key));
    }

    @Override
    public void log(BridgeEnv env, WebappLog log) {
        addLog(log);
    }

    /**
     * 同步锁，保证对列操作的安全性
     */
    private synchronized void addLog(WebappLog log) {
        // When the queue is full, the oldest entry is dropped first so the offer that follows has
        // room.
        if (queue.isFull()) {
            queue.poll();
        }
        queue.offer(log);
    }
}
