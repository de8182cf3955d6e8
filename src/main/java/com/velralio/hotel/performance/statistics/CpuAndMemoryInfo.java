/*
 * Samples this process's CPU usage and memory on one background HandlerThread and keeps the
 * integer readings in two synchronized lists, which the average and maximum getters read later.
 * initSamplingHandler must run first, because every start and stop method does nothing while the
 * handler is null. Once started, each sampling message re-posts itself every 100 ms while its
 * enabled flag is set, and it takes a sample only while the app is in the foreground. CPU usage is
 * parsed from one run of top on Android 8.0 and later, and is otherwise derived from tick deltas
 * in /proc/stat and /proc/<pid>/stat. Zero readings are never stored, and clearing is gated by
 * PerformanceManager's cpu/mem switch.
 */
package com.velralio.hotel.performance.statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.velralio.base.BaseApplication;
import com.velralio.hotel.utils.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CpuAndMemoryInfo {
    /**
     * Total CPU ticks at the previous /proc/stat reading. It stays null until the first call,
     * which only sets this baseline.
     */
    private static Long lastCpuTime;
    /**
     * This process's utime plus stime at the previous reading, paired with lastCpuTime to form
     * deltas.
     */
    private static Long lastAppCpuTime;
    /**
     * Per-app heap class in MB from ActivityManager.getMemoryClass, loaded once by
     * startMemSampling; 0 means not yet loaded.
     */
    private static float memoryClassLimit;
    /**
     * Opened once and rewound with seek(0) on later calls, so each sample rereads the file from
     * its start without reopening it.
     */
    private static RandomAccessFile procStatFile;
    /**
     * Stat file for this process's pid, opened and rewound together with procStatFile.
     */
    private static RandomAccessFile appStatFile;
    /**
     * Set in initSamplingHandler; it supplies the memory class and, at API 28 and below, the
     * process memory info.
     */
    private static ActivityManager activityManager;
    /**
     * One thread and one handler serve both sampling loops; each is created only when still null,
     * so repeated init calls reuse them.
     */
    private static HandlerThread samplingThread;
    private static Handler samplingHandler;

    /**
     * The handler checks these flags on every tick; clearing a flag ends that loop even if a
     * message is already being handled.
     */
    private static boolean cpuSamplingEnabled = false;
    private static boolean memSamplingEnabled = false;
    /**
     * Message codes that separate the two self-repeating loops sharing one handler.
     */
    private static final int MSG_CPU_SAMPLING = 1;
    private static final int MSG_MEM_SAMPLING = 2;
    /**
     * Readings are added on the sampling thread and read by the getters; iteration still locks the
     * list explicitly, because the synchronized wrapper does not guard iterators.
     */
    private static List<Integer> cpuSamples = Collections.synchronizedList(new ArrayList<Integer>());
    private static List<Integer> memSamples = Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * Unlike the thread and handler, activityManager is fetched again on each call.
     */
    public static void initSamplingHandler() {
        activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (samplingThread == null) {
            samplingThread = new HandlerThread("handler-thread");
            samplingThread.start();
        }
        if (samplingHandler == null) {
            // The handler runs on the sampling thread's looper, so samples and their 100 ms
            // re-posting stay off the caller's thread.
            samplingHandler = new Handler(samplingThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == MSG_CPU_SAMPLING) {
                        // A tick that arrives after stopCpuSampling sees the flag cleared and
                        // returns without re-posting, which ends the loop.
                        if (!cpuSamplingEnabled)
                            return;
                        // In the background the sample is skipped but the loop keeps ticking, so
                        // sampling resumes when the app returns to the foreground.
                        if (CommonUtils.isAppForeground()) {
                            sampleCpu();
                        }
                        // The next tick is scheduled 100 ms after this one finishes, so the real
                        // period is 100 ms plus the sampling time.
                        samplingHandler.sendEmptyMessageDelayed(MSG_CPU_SAMPLING, 100);
                    } else if (msg.what == MSG_MEM_SAMPLING) {
                        if (!memSamplingEnabled)
                            return;
                        if (CommonUtils.isAppForeground()) {
                            sampleMemory();
                        }
                        samplingHandler.sendEmptyMessageDelayed(MSG_MEM_SAMPLING, 100);
                    }
                }
            };
        }
    }

    //开始采集cpu数据
    public static void startCpuSampling() {
        // This is a silent no-op if initSamplingHandler has not run.
        if (samplingHandler != null) {
            cpuSamplingEnabled = true;
            // The first tick fires after 100 ms; the handler itself posts each later tick.
            samplingHandler.sendEmptyMessageDelayed(MSG_CPU_SAMPLING, 100);
        }
    }

    //停止采集cpu数据
    public static void stopCpuSampling() {
        if (samplingHandler != null) {
            cpuSamplingEnabled = false;
            // Removing queued ticks stops the loop at once; the cleared flag covers a tick that is
            // already running.
            samplingHandler.removeMessages(MSG_CPU_SAMPLING);
        }
    }

    //开始采集内存数据
    public static void startMemSampling() {
        if (samplingHandler != null) {
            // activityManager is non-null here, because the handler only exists after
            // initSamplingHandler has set it.
            if (memoryClassLimit == 0) {
                memoryClassLimit = activityManager.getMemoryClass();
            }
            memSamplingEnabled = true;
            samplingHandler.sendEmptyMessageDelayed(MSG_MEM_SAMPLING, 100);
        }
    }

    //停止采集内存数据
    public static void stopMemSampling() {
        if (samplingHandler != null) {
            memSamplingEnabled = false;
            samplingHandler.removeMessages(MSG_MEM_SAMPLING);
        }
    }

    //获取cpu占用率
    public static float sampleCpu() {
        // The result is also appended to cpuSamples inside both paths when it is non-zero, and the
        // handler relies on that side effect and ignores the return value.
        float cpuUsageRate = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cpuUsageRate = cpuUsageByTop();
        } else {
            cpuUsageRate = cpuUsageByProcStat();
        }
        return cpuUsageRate;
    }

    //通过top命令获取cpu占用率 android8.0以上
    public static float cpuUsageByTop() {
        float cpuRate = 0;
        Process process = null;
        try {
            int cpuIndex = -1;
            // Runs top for a single iteration as a child process and reads its text output line by
            // line.
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String processLine;
            while ((processLine = reader.readLine()) != null) {
                processLine = processLine.trim();
                if (!TextUtils.isEmpty(processLine)) {
                    // A row containing CPU is a header: it sets which whitespace-separated column
                    // holds the value and is not treated as data.
                    int tempIndex = findCpuColumnIndex(processLine);
                    if (tempIndex != -1) {
                        cpuIndex = tempIndex;
                        continue;
                    }
                    // Only a row that starts with this process's pid is used, and only after a
                    // header has set the column.
                    if (processLine.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                        String[] param = processLine.split("\\s+");
                        // Rows with fewer tokens than the CPU column are skipped, so the array is
                        // never indexed past its end.
                        if (param.length <= cpuIndex) {
                            continue;
                        }
                        String cpu = param[cpuIndex];
                        // Strips a trailing percent sign, for example "12.5%" becomes "12.5".
                        if (cpu.endsWith("%")) {
                            cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                        }
                        // Divides by the number of available processors; for example, 240 with 8
                        // processors gives 30.0.
                        cpuRate = Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors();

                        if (cpuRate != 0) {
                            // The non-zero check comes before the int cast, so a rate such as 0.6
                            // is stored as 0. getAvgCpu later discards that 0, but getMaxCpu can
                            // still see it.
                            cpuSamples.add((int) cpuRate);
                        }
                        // Returns at the first matching row; the finally block still destroys the
                        // process.
                        return cpuRate;
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Unreadable output or an unparseable value leaves cpuRate at 0, and nothing is
            // stored.
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Destroying the process ends top if it is still running after an early return or
                // an error.
                process.destroy();
            }
        }
        return cpuRate;
    }

    //通过proc/stat文件 获取cpu占用率
    public static float cpuUsageByProcStat() {
        float cpuUsageRate = 0;
        try {
            // Both files are opened together on the first call; later calls rewind them, because
            // procfs regenerates the contents on each read from the start.
            if (procStatFile != null && appStatFile != null) {
                procStatFile.seek(0L);
                appStatFile.seek(0L);
            } else {
                procStatFile = new RandomAccessFile("/proc/stat", "r");
                appStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }

            // The first line is the aggregate "cpu" line, which has two spaces after the label, so
            // split(" ") puts an empty token at index 1 and user time at index 2.
            String cpuInfo = procStatFile.readLine();
            String[] cpuInfoParts = cpuInfo.split(" ");
            // Sums user, nice, system, idle, iowait, irq and softirq ticks as the total CPU time
            // so far.
            long curCpuTime = Long.parseLong(cpuInfoParts[2]) + Long.parseLong(cpuInfoParts[3]) + Long.parseLong(cpuInfoParts[4]) +
                    Long.parseLong(cpuInfoParts[5]) + Long.parseLong(cpuInfoParts[6]) + Long.parseLong(cpuInfoParts[7]) +
                    Long.parseLong(cpuInfoParts[8]);

            String appCpuInfo = appStatFile.readLine();
            String[] cpuInfoAppParts = appCpuInfo.split(" ");
            // Zero-based tokens 13 and 14 of /proc/<pid>/stat are this process's utime and stime.
            long appCurCpuTime = Long.parseLong(cpuInfoAppParts[13]) + Long.parseLong(cpuInfoAppParts[14]);

            // The first call only records the baseline and returns 0, so rates appear from the
            // second sample on.
            if (lastCpuTime == null && lastAppCpuTime == null) {
                lastCpuTime = curCpuTime;
                lastAppCpuTime = appCurCpuTime;
                return cpuUsageRate;
            }

            // This is the process's share of all CPU ticks between two samples; for example, an
            // app delta of 30 over a total delta of 400 gives 7.5.
            float rate = ((float) (appCurCpuTime - lastAppCpuTime) / (float) (curCpuTime - lastCpuTime)) * 100.0F;
            cpuUsageRate = rate;
            lastCpuTime = curCpuTime;
            lastAppCpuTime = appCurCpuTime;
        } catch (Exception e) {
            // A read or parse failure leaves the rate at 0, so nothing is stored, and the
            // baselines are left unchanged.
            e.printStackTrace();
        }

        if (cpuUsageRate != 0) {
            cpuSamples.add((int) cpuUsageRate);
        }
        return cpuUsageRate;
    }

    /**
     * Returns the index of the first whitespace-separated token that contains CPU,
     * case-sensitively, or -1. For example, "PID USER %CPU" gives 2, and a later pid row is split
     * the same way so that it lines up.
     */
    public static int findCpuColumnIndex(String line) {
        if (line.contains("CPU")) {
            String[] param = line.split("\\s+");
            for (int i = 0; i < param.length; i++) {
                if (param[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    //获取内存占用
    public static float sampleMemory() {
        float memUsage = 0;
        try {
            Debug.MemoryInfo debugMemoryInfo = null;
            // Above API 28 the process reads its own memory through Debug.getMemoryInfo; lower
            // levels ask ActivityManager for this pid.
            if (Build.VERSION.SDK_INT > 28) {
                debugMemoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(debugMemoryInfo);
            } else {
                int myPid = android.os.Process.myPid();
                Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{myPid});
                if (processMemoryInfo != null && processMemoryInfo.length > 0) {
                    debugMemoryInfo = processMemoryInfo[0];
                }
            }
            // If ActivityManager returns no entry, debugMemoryInfo stays null, and the resulting
            // exception is caught, giving 0.
            int totalPss = debugMemoryInfo.getTotalPss();
            if (totalPss >= 0) {
                // getTotalPss is in kilobytes, so this converts it to megabytes; for example,
                // 153600 KB gives 150.0.
                memUsage = (float) totalPss / 1024F;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (memUsage != 0) {
            // The value is stored truncated to whole megabytes.
            memSamples.add((int) memUsage);
        }
        return memUsage;
    }

    // cpu平均值
    public static int getAvgCpu() {
        // size is read before zeros are removed, so it only guards the empty case.
        int size = cpuSamples.size();
        float cpuUsage = 0;
        if (size > 0) {
            // Zero entries are removed under the list's lock before averaging.
            synchronized (cpuSamples) {
                Iterator<Integer> iterator = cpuSamples.iterator();
                while (iterator.hasNext()) {
                    int cur = iterator.next();
                    if (cur == 0) {
                        iterator.remove();
                    }
                }
            }
            // If every entry was 0, the list is now empty and 0f/0 is NaN, which the int cast
            // turns into 0. Otherwise the result is truncated; for example, 10, 15 and 20 give 15.
            for (int i = 0; i < cpuSamples.size(); i++) {
                cpuUsage += cpuSamples.get(i);
            }
            return (int) (cpuUsage / cpuSamples.size());
        }
        return 0;
    }

    // 内存平均值
    public static int getAvgMem() {
        // Works like getAvgCpu: zeros are pruned under the lock, then the remaining megabyte
        // values are averaged and truncated.
        int size = memSamples.size();
        float memUsage = 0;
        if (size > 0) {
            synchronized (memSamples) {
                Iterator<Integer> iterator = memSamples.iterator();
                while (iterator.hasNext()) {
                    int cur = iterator.next();
                    if (cur == 0) {
                        iterator.remove();
                    }
                }
            }
            for (int i = 0; i < memSamples.size(); i++) {
                memUsage += memSamples.get(i);
            }
            return (int) (memUsage / memSamples.size());
        }
        return 0;
    }

    // 最大cpu使用率
    public static int getMaxCpu() {
        // Holds the list's lock because Collections.max iterates, and the size check keeps it from
        // being called on an empty list. Zeros remain in the list unless an average call has
        // pruned them.
        synchronized (cpuSamples) {
            if (cpuSamples.size() > 0) {
                return Collections.max(cpuSamples);
            }
        }
        return 0;
    }

    // 最大内存使用量
    public static int getMaxMem() {
        synchronized (memSamples) {
            if (memSamples.size() > 0) {
                return Collections.max(memSamples);
            }
        }
        return 0;
    }

    public static void clearCpuSamples() {
        // Clears only while the cpu/mem preference is on; with it off, the samples are kept.
        if (PerformanceManager.isCpuMemEnabled()) {
            cpuSamples.clear();
        }
    }

    public static void clearMemSamples() {
        // Same gate as clearCpuSamples, applied to the memory readings.
        if (PerformanceManager.isCpuMemEnabled()) {
            memSamples.clear();
        }
    }
}
