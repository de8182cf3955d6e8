/*
 * Runs doInBackground once on an executor thread and reports back through a main-looper handler.
 * execute stores the params on the callable and hands the future to the shared default executor.
 * The callable posts the result as message 1, and publishProgress posts values as message 2 until
 * the task is cancelled.
 */
package com.sdk.base.framework.async;

import com.sdk.base.framework.config.Defaults;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PriorityAsyncTask<Params, Progress, Result> {
    /**
     * Shared by every task and bound to the main looper, so onProgressUpdate runs on the main
     * thread.
     */
    private static final PriorityHandler sHandler = new PriorityHandler((byte) 0);

    private static Executor sDefaultExecutor = new DefaultExecutor();
    final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set when the callable starts; done() then skips its fallback post, so the callable's result
     * is not posted twice.
     */
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final FutureTask<Result> future;
    private final TaskCallable<Params, Result> worker;
    protected Boolean logEnabled = Defaults.DEBUG;

    /**
     * A second execute on the same instance throws IllegalStateException.
     */
    private volatile boolean executed = false;

    public PriorityAsyncTask() {
        this.worker = new PriorityCallable(this);
        this.future = new PriorityFutureTask(this, this.worker);
    }
    
    /**
     * Returns its argument so the callable can hand the same value on to the future.
     */
    Result postResult(Result result) {
        sHandler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
        return result;
    }
    
    public void cancel() {
        cancelTask(true);
    }
    
    protected abstract Result doInBackground(Params... parameters);
    
    protected void onProgressUpdate(Progress... values) {
    }


    public final boolean cancelTask(boolean mayInterruptIfRunning) {
        this.cancelled.set(true);
        return this.future.cancel(true);
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }
    
    public final PriorityAsyncTask<Params, Progress, Result> execute(Params... params) {
        Executor exec = sDefaultExecutor;
        if (executed)
            throw new IllegalStateException("Cannot execute task:"
                    + " the task is already executed.");

        executed = true;

        worker.params = params;
        exec.execute(new TaskRunnable(0, future));
        return this;
    }
    
    protected final void publishProgress(Progress... values) {
        if (!this.cancelled.get()) {
            PriorityAsyncTask.sHandler.obtainMessage(2,
                    new TaskMessage(this, values)).sendToTarget();
        }
    }
}
