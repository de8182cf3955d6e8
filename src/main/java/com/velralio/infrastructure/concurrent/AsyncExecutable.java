/*
 * A page's background task, and a check that the page is still alive.
 */
package com.velralio.infrastructure.concurrent;

/**
 * 页面的异步任务：在后台执行，页面仍存活时才处理结果
 */
public interface AsyncExecutable {
    Object asyncExecute(Object... params);

    boolean isAlive();
}
