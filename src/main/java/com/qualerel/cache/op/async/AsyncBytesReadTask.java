/*
 * Reads the owner's key as bytes for the callback, skipping the read when no callback is set.
 */
package com.qualerel.cache.op.async;

 class AsyncBytesReadTask implements Runnable {
    AsyncReader owner;
    AsyncReader.Callback cb;

    @Override
    public void run() {

        if (null != cb) {
            cb.onReadFinish(owner.reader.readBytes(owner.key));
        }

    }
}
