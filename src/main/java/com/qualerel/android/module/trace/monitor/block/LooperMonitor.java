/*
 * Turns the Looper's message-logging lines into start and end events for a listener.
 */
package com.qualerel.android.module.trace.monitor.block;

import android.util.Printer;

public class LooperMonitor implements Printer{

    private boolean eventInProgress = false;
    private BlockListener listener;

    public void setBlockListener(BlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void println(String x) {
        // Alternates on each line, so it relies on the Looper printing one line before and one
        // after every message; a listener must be set before the first line arrives.
        if (!eventInProgress) {
            eventInProgress = true;
            listener.onEventStart();
        } else {
            eventInProgress = false;
            listener.onEventEnd();
        }
    }

    public interface BlockListener {
        void onEventStart();
        void onEventEnd();
        void onBlockEvent(long realTimeStart, long realTimeEnd, boolean isBlock,long wallEventTime,long cpuEventTime, long beat, long inputCount);
    }
}
