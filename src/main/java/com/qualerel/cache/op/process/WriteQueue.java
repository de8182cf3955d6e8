/*
 * Makes writes asynchronous by handing each one to a single background thread that calls the
 * wrapped writer. Tasks run one at a time in submission order, so later writes to a key land after
 * earlier ones. Callers get true as soon as a task is queued.
 */
package com.qualerel.cache.op.process;

import com.qualerel.cache.op.IWriter;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description：使用单线程队列写入数据
 */
public class WriteQueue implements IWriter {

    private final IWriter writer;

    public WriteQueue(IWriter writer) {
        this.writer = writer;
    }

    /**
     * Static, so every WriteQueue instance shares this one thread and all their writes are
     * serialized together.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);

    @Override
    public boolean writeString(final String key, final String value) {
        if (writer == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writer.writeString(key, value);
            }
        });
        // The wrapped writer's own result is discarded, so true means queued, not written. Only a
        // null writer yields false.
        return true;
    }

    @Override
    public boolean writeBytes(final String key, final byte[] bytes) {
        if (writer == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writer.writeBytes(key, bytes);
            }
        });
        return true;
    }

    @Override
    public boolean writeObject(final String key, final Object object, final Type type) {
        if (writer == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writer.writeObject(key, object, type);
            }
        });
        return true;
    }
}
