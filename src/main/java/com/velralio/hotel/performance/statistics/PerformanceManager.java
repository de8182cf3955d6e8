/*
 * Entry point for page performance metrics, gated by three boolean preferences that are read on
 * every call: a master switch, a cpu/mem switch and a time/fps switch. The calls fit together as
 * startMonitoring, endTimeDiff, then stopMonitoring. stopMonitoring halts the samplers and sends
 * one report through RecordTechniqueMvt, which then calls resetMetrics. initCpuMemSampling must
 * have run, or the CPU and memory start calls do nothing.
 */
package com.velralio.hotel.performance.statistics;

import android.content.Context;
import android.os.Handler;

import com.dp.android.elong.Utils;

public class PerformanceManager {
    /**
     * Interval of 20 000 ms, kept as a public mutable static.
     */
    public static int sampleIntervalMs = 20 * 1000;

    public static void initCpuMemSampling() {
        CpuAndMemoryInfo.initSamplingHandler();
    }

    public static boolean isMetricsEnabled() {
        //是否开启上报性能指标
        return Utils.getBooleanPref("hotelAnMetricsSwitch", false);
    }

    public static boolean isCpuMemEnabled() {
        //是否开启上报cpu和内存性能指标
        return Utils.getBooleanPref("hotelAnMetricsCpuMem", false);
    }

    public static boolean isTimeFpsEnabled() {
        //是否开启上报耗时和fps性能指标
        return Utils.getBooleanPref("hotelAnMetricsTimeFps", false);
    }

    /**
     * Each sampler starts only if both the master switch and its own switch are on. Starting FPS
     * also stamps the jump start that pagejumptime is measured from.
     */
    public static void startMonitoring(boolean isRestart) {
        if (isMetricsEnabled()) {
            if (isCpuMemEnabled()) {
                CpuAndMemoryInfo.startCpuSampling();
                CpuAndMemoryInfo.startMemSampling();
            }
            if (isTimeFpsEnabled()) {
                FpsInfo.startFpsMonitor();
                TimeDiffInfo.markPageJumpStart();
            }
        }
    }

    //结束页面加载时间
    public static void endTimeDiff() {
        if (isMetricsEnabled()) {
            if (isTimeFpsEnabled()) {
                // Stamps the load end that pageloadingtime is measured to.
                TimeDiffInfo.markPageLoadEnd();
            }
        }
    }

    public static void stopMonitoring(Handler handler, Runnable task, Context context, String pageName) {
        // Samplers are stopped and the task is removed only when both handler and task are
        // non-null, but the report below is sent either way.
        if (isMetricsEnabled() && handler != null && task != null) {
            if (isTimeFpsEnabled()) {
                FpsInfo.stopFpsMonitor();
            }
            if (isCpuMemEnabled()) {
                CpuAndMemoryInfo.stopCpuSampling();
                CpuAndMemoryInfo.stopMemSampling();
            }
            handler.removeCallbacks(task);
        }
        // A report goes out when any sub-switch is on. It reads the current samples, so stopping
        // first keeps new readings out of it.
        if (isMetricsEnabled() && (isCpuMemEnabled() || isTimeFpsEnabled())) {
            RecordTechniqueMvt.recordPerformanceMetrics(context, pageName, "hotel_performance");
        }
    }

    //重置所有数据
    public static void resetMetrics() {
        // Each clear is gated by the same switches, so the data of a disabled category is kept.
        if (isMetricsEnabled()) {
            if (isTimeFpsEnabled()) {
                TimeDiffInfo.resetPageTimes();
                FpsInfo.resetFps();
            }
            if (isCpuMemEnabled()) {
                CpuAndMemoryInfo.clearMemSamples();
                CpuAndMemoryInfo.clearCpuSamples();
            }
        }
    }

    public static int getMaxCpu() {
        return CpuAndMemoryInfo.getMaxCpu();
    }

    public static int getMaxMem() {
        return CpuAndMemoryInfo.getMaxMem();
    }

    public static int getAvgCpu() {
        return CpuAndMemoryInfo.getAvgCpu();
    }

    public static int getAvgMem() {
        return CpuAndMemoryInfo.getAvgMem();
    }

    public static int getFps() {
        return FpsInfo.getFps();
    }
}
