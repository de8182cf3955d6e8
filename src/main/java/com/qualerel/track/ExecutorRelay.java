/*
 * Runnable that, when run, hands its task to the owner's background executor.
 */
package com.qualerel.track;

class ExecutorRelay implements Runnable {
    Runnable task;
    NTrack owner;

    @Override
    public void run() {
        owner.executor.execute(task);
    }
}
