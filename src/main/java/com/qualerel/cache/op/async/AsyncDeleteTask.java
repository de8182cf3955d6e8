/*
 * Deletes the owner's key with the given strategy, running even without a callback, then reports
 * the result to it.
 */
package com.qualerel.cache.op.async;

import com.qualerel.cache.strategy.IDeleteStrategy;

 class AsyncDeleteTask implements Runnable {
    AsyncDeleter owner;
    IDeleteStrategy strategy;
    AsyncDeleter.Callback cb;

    @Override
    public void run() {

        boolean deleted = owner.deleter.delete(owner.key,strategy);

        if (null != cb) {
            cb.onDeleteFinishd(deleted);
        }

    }
}
