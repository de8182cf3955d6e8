/*
 * Binds a writer to one key and runs string or object writes on sAsyncThreadPool, reporting
 * success through Callback from inside the submitted task.
 */
package com.qualerel.cache.op.async;

import com.qualerel.cache.op.IWriter;

import java.lang.reflect.Type;

public class AsyncWriter implements IAsyncOp{

    public interface Callback {

        void onWriteFinish(boolean success);

    }



    IWriter writer;
    String key;

    public AsyncWriter(IWriter writer, String key) {
        this.writer = writer;
        this.key = key;
    }

    /**
     * Returns at once; the write still runs when cb is null, and only the report is skipped.
     */
    public void writeStringAsync(final String text, final Callback cb) {

        sAsyncThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                boolean writeSuccess = writer.writeString(key, text);

                if (null != cb) {

                    cb.onWriteFinish(writeSuccess);

                }


            }
        });

    }

    public void writeObjectAsync(final Object value, final Type clazz, final Callback cb) {

        sAsyncThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                // clazz is a Type, so a generic type such as a parameterised list can be passed
                // through to the writer.
                boolean writeSuccess = writer.writeObject(key, value,clazz);

                if (null != cb) {

                    cb.onWriteFinish(writeSuccess);

                }


            }
        });

    }

}
