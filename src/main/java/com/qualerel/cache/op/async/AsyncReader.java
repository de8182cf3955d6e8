/*
 * Binds a reader to one key and runs reads on sAsyncThreadPool, delivering each result through
 * Callback from inside the submitted task.
 */
package com.qualerel.cache.op.async;

import com.qualerel.cache.op.IReader;

public class AsyncReader implements IAsyncOp {

    public interface Callback<T> {

        void onReadFinish(T data);

    }



    IReader reader;
    String key;

    public AsyncReader(IReader reader, String key) {
        this.reader = reader;
        this.key = key;
    }

    /**
     * Nothing is read when cb is null.
     */
    public void read(final Callback<String> cb) {

        sAsyncThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                if (null != cb) {
                    cb.onReadFinish(reader.readString(key));
                }

            }
        });

    }

}
