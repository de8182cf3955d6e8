/*
 * Holds a task and a varargs array; the array is stored as passed, without copying.
 */
package com.sdk.base.framework.async;

/**
 * 发往主线程的消息：所属任务与结果/进度数据
 */
final class TaskMessage {
    final PriorityAsyncTask task;
    final Object[] data;

    TaskMessage(PriorityAsyncTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
