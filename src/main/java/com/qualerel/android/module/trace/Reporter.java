/*
 * Singleton that decides whether collected behaviour data reaches RealReporter. init builds the
 * real reporter once, registers a connectivity receiver, starts the DNS and block monitors, and
 * marks the app visible. report forwards only while the app is visible, reporting is enabled and
 * init has run. Foreground and background callbacks from LogSender re-register or unregister the
 * receiver, emit screen-switch events and flush on backgrounding. Both callbacks do nothing while
 * reporting is disabled.
 */
package com.qualerel.android.module.trace;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.qualerel.android.module.trace.monitor.DnsInterceptMonitor;
import com.qualerel.android.module.trace.monitor.ScreenSwitchMonitor;
import com.qualerel.android.module.trace.monitor.block.BlockDetector;
import com.qualerel.android.module.trace.receiver.NetStateChangeBrodcastReceiver;
import com.qualerel.logsender.AppVisibleStatusListener;
import com.qualerel.logsender.LogSender;
import com.qualerel.logsender.trace.IEnvProvider;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.logsender.trace.RealReporter;

/**
 * 数据上报类
 * 真正与{@link RealReporter#report(IMonitor)}交互的类
 * 上报前会先进行开关判断，决定是否上报，上报开关通过{@link #handleCommand(String)}来切换
 */
public class Reporter implements AppVisibleStatusListener {

    /**
     * Null until init; the null check both guards every delegation and makes init perform its
     * setup only once.
     */
    private RealReporter realReporter;
    private Context context;
    private NetStateChangeBrodcastReceiver netStateReceiver;
    // 上层应用的前后台切换
    private boolean visible = false;
    //上报开关
    private boolean reportEnabled = true;

    public static Reporter getInstance() {
        return ReporterInstance.INSTANCE;
    }

    private Reporter() {
        LogSender.getInstance().addListener(this);
    }

    /**
     * 管道初始化的方法
     */
    public void init(Context context, IEnvProvider provider) {
        // Later calls, even with another context or provider, change nothing.
        if(realReporter == null){
            this.context = context;
            realReporter = new RealReporter(context, provider);
            netStateReceiver = new NetStateChangeBrodcastReceiver();
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The same context is kept for the unregister call in switchToBackground.
            context.registerReceiver(netStateReceiver, mFilter);
            // Set here so that reports pass as soon as init finishes.
            visible = true;
            new DnsInterceptMonitor().startCheck();
            BlockDetector.getInstance().startMonitoring();
        }
    }

    public void handleCommand(String command) {
        // Only "A" or "Z" sets reportEnabled and restarts a stopped real reporter; any other
        // command clears the flag and stops the real reporter.
        if("A".equals(command) || "Z".equals(command)) {
            if(!reportEnabled && realReporter != null) {
                realReporter.start();
            }
            reportEnabled = true;
        }else {
            reportEnabled = false;
            if(realReporter != null) {
                realReporter.stop();
            }
        }
    }

    /**
     * 管道的上报，外部进行调用，真正与其交互的接口
     * @param monitor 采集到得用户行为数据，封装在{@link IMonitor}中
     */
    public void report(IMonitor monitor) {
        if (visible && reportEnabled && realReporter != null) {
            realReporter.report(monitor);
        }
    }

    /**
     * 当检测到应用切换到后台时，进行以下操作：
     * <p>解注册监听网络状态广播</p>
     * <p>采集应用切换时间戳</p>
     * <p>调用上报接口强制上报所有内容</p>
     */
    @Override
    public void switchToBackground() {
        if(!reportEnabled) {
            return;
        }
        if(netStateReceiver != null) {
            context.unregisterReceiver(netStateReceiver);
            // The event is built only after init has created the receiver, and it is sent before
            // visible is cleared so that report() still accepts it.
            TraceClient.createMonitor(ScreenSwitchMonitor.class).setState("background").report();
        }
        visible = false;
        if(realReporter != null) {
            // Pushes out pending data, since report() drops new data while the app is hidden.
            realReporter.flush();
        }
    }

    /**
     * 当检测到应用切换到前台时，进行以下操作：
     * <p>重新注册监听网络状态广播</p>
     * <p>采集应用切换时间戳</p>
     */
    @Override
    public void switchToForeground() {
        if(!reportEnabled) {
            return;
        }
        if(netStateReceiver != null) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netStateReceiver, mFilter);
        }
        // Set before the foreground event is reported so that report() lets it through; before
        // init the event is dropped because realReporter is null.
        visible = true;
        TraceClient.createMonitor(ScreenSwitchMonitor.class).setState("foreground").report();
    }

    /**
     * The level string is handed over unchanged; calls made before init are ignored.
     */
    public void logEvent(String level) {
        if(realReporter != null) {
            realReporter.setLevel(level);
        }
    }

    /**
     * The batch size is passed on as a string; calls made before init are ignored.
     */
    public void logAction(String batchSize) {
        if(realReporter != null) {
            realReporter.setBatchSize(batchSize);
        }
    }

    /**
     * 这里通过静态内部类来实现单例的懒加载
     */
    private static class ReporterInstance {
        /**
         * Creating the instance runs the constructor, which adds this object to LogSender's
         * listeners once per process.
         */
        static Reporter INSTANCE = new Reporter();
    }
}
