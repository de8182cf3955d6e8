package com.sdk.base.framework.async;

final class PriorityCallable extends TaskCallable {
    private PriorityAsyncTask outer;
    
    PriorityCallable(PriorityAsyncTask paramPriorityAsyncTask) {
        super((byte) 0);
        this.outer = paramPriorityAsyncTask;
    }
    
    @Override
    public final Object call() {
        // Marked first so done() skips posting a second result. Priority 10 is background
        // priority.
        this.outer.taskInvoked.set(true);
        android.os.Process.setThreadPriority(10);
        return this.outer.postResult(this.outer.doInBackground(this.params));
    }
}
