/*
 * Reads the owner's key as an object of the given Type, skipping the read when no callback is set.
 */
package com.qualerel.cache.op.async;

import java.lang.reflect.Type;

 class AsyncObjectReadTask implements Runnable {
    AsyncReader owner;
    Type type;
    AsyncReader.Callback cb;

    @Override
    public void run() {

        if (null != cb) {
            cb.onReadFinish(owner.reader.readObject(owner.key,type));
        }

    }
}
