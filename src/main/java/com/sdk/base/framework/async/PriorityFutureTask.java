/*
 * Runs the task's callable as a future and, when it finishes, posts a result only if the callable
 * never started.
 */
package com.sdk.base.framework.async;

import com.sdk.base.framework.utils.log.Logger;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class PriorityFutureTask extends FutureTask {
    private PriorityAsyncTask owner;
    
    PriorityFutureTask(PriorityAsyncTask task, Callable callable) {
        super(callable);
        this.owner = task;
    }
    
    @Override
    protected final void done() {
        try {
            Object result = super.get();
            if (!this.owner.taskInvoked.get()) {
                this.owner.postResult(result);
            }

        } catch (Exception e) {
            // Reached when get() throws, for example after cancelTask and before the callable ran;
            // null is posted as the result and the message is logged.
            if (!this.owner.taskInvoked.get()) {
                this.owner.postResult(null);
            }
            Logger.error("PriorityAsyncTask", e.getMessage(),this.owner.logEnabled);
        }
    }
}
