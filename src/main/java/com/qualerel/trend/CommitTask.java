/*
 * Timer step for NewProcessor: while the processor is started, it commits pending points and
 * reposts itself.
 */
package com.qualerel.trend;

class CommitTask implements Runnable {

    NewProcessor processor;

    /**
     * 提交所有数据并安排下一次提交
     */
    @Override
    public void run() {
        if(!processor.started) {
            return;
        }
        processor.commitAll();
        processor.scheduleCommit();
    }
}
