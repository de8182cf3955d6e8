/*
 * Watches the main thread for long message dispatches and, when one runs past two seconds, reports
 * heap usage and logs the main thread's stack. startMonitoring installs a LooperMonitor as the
 * main Looper's message printer. The monitor's start and end signals post and cancel a delayed
 * dump task on a private background thread.
 */
package com.qualerel.android.module.trace.monitor.block;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.BlockMonitor;
import com.qualerel.utils.LogCat;

import java.text.DecimalFormat;

public class BlockDetector {

    /**
     * Background thread whose Looper runs stackDumpTask, so the dump does not wait on the busy
     * main thread.
     */
    private HandlerThread handlerThread = new HandlerThread("bloackGetStackInfo");
    private Handler handler;

    private LooperMonitor looperMonitor;

    public static BlockDetector getInstance(){
        return BlockDetectorInstance.instance;
    }

    /**
     * Must run at most once, because a thread can only be started once; handler stays null until
     * this runs.
     */
    public void startMonitoring(){
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        looperMonitor = new LooperMonitor();
        Looper.getMainLooper().setMessageLogging(looperMonitor);
        looperMonitor.setBlockListener(new LooperMonitor.BlockListener() {
            @Override
            public void onEventStart() {
                // The task fires only if no end signal cancels it within 2000 ms, that is, only if
                // the dispatch took at least two seconds.
                handler.postDelayed(stackDumpTask,2000);
            }

            @Override
            public void onEventEnd() {
                handler.removeCallbacks(stackDumpTask);
            }

            @Override
            public void onBlockEvent(long realTimeStart, long realTimeEnd, boolean isBlock, long wallEventTime, long cpuEventTime, long beat, long inputCount) {

            }
        });
    }

    private Runnable stackDumpTask = new Runnable() {
        @Override
        public void run() {
            StringBuilder stackInfo = new StringBuilder();
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            StackTraceElement[] elements = stackTrace;
            int length = stackTrace.length;
            for(int i = 0; i < length; ++i) {
                StackTraceElement stackTraceElement = elements[i];
                stackInfo.append(stackTraceElement.toString() + "\n");
            }
            DecimalFormat df = new DecimalFormat("0.00");
            // Used heap in bytes is divided by 1024 twice and formatted to two decimals, so
            // 52428800 bytes becomes "50.00".
            double res = (double)(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
            String memKb = String.valueOf(df.format(res/1024/1024));
            TraceClient.createMonitor(BlockMonitor.class).setMemory(memKb).report();

            LogCat.debug("BlockMonitorTrace", stackInfo.toString());
        }

    };

    /**
     * Holder class: the instance is created when getInstance first touches this class.
     */
    private static class BlockDetectorInstance {
        static BlockDetector instance = new BlockDetector();
    }
}
