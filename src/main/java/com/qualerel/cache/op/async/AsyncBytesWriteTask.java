/*
 * Writes bytes under the owner's key even without a callback, which otherwise receives the success
 * flag.
 */
package com.qualerel.cache.op.async;

 class AsyncBytesWriteTask implements Runnable {
    AsyncWriter owner;
    byte[] bytes;
    AsyncWriter.Callback cb;

    @Override
    public void run() {

        boolean writeSuccess = owner.writer.writeBytes(owner.key, bytes);

        if (null != cb) {

            cb.onWriteFinish(writeSuccess);

        }

    }
}
