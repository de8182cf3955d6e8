package com.sdk.base.framework.async;

final class PriorityCallable extends TaskCallable {
    private PriorityAsyncTask outer;
    
    PriorityCallable(PriorityAsyncTask task) {
        super((byte) 0);
        this.outer = task;
    }
    
    @Override
    public final Object call() {
        // Marked first so done() skips posting a second result. The thread runs at
        // background priority.
        this.outer.taskInvoked.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return this.outer.postResult(this.outer.doInBackground(this.params));
    }
}
