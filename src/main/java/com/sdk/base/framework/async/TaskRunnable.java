/*
 * Priority wrapper: run delegates to the wrapped Runnable, and compareTo orders ascending, e.g. 0
 * before 5, with no set order among equal priorities.
 */
package com.sdk.base.framework.async;

/**
 * 带优先级的任务，数值小的先执行
 */
final class TaskRunnable implements Runnable, Comparable<TaskRunnable> {
    final int priority;
    private final Runnable runnable;

    TaskRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(TaskRunnable other) {
        return Integer.compare(priority, other.priority);
    }
}
