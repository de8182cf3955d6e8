/*
 * Holds the process-wide tracking state: a static context set by init, and a lazily created
 * singleton with device, session, platform and launch-time data. init has to run before the first
 * getInstance, because the constructor reads and writes SharedPreferences through getContext().
 * init also registers SaviorLifecycleCallback when given an Application. The channel getters read
 * MVTTools on each call instead of caching values.
 */
package com.velralio.android.tracelessdot;

import android.app.Application;
import android.content.Context;

import com.velralio.utils.MVTTools;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.support.SaviorSupport;
import com.velralio.android.tracelessdot.utils.SaviorLifecycleCallback;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;
import com.velralio.android.tracelessdot.utils.Utils;

public class Savior {
    private static Context context;

    public static void init(Context the_context,
                            long platId,
                            String appVersion,
                            String tcDeviceId,
                            SaviorSupport support) {
        // Stored before getInstance so that the constructor's SharedPreferences calls see this
        // context.
        context = the_context;
        // A later init call reuses the existing instance and only replaces the platform id, app
        // version, device id and support. The stored times are not read again.
        Savior savior = getInstance();
        savior.platId = platId;
        savior.appVersion = appVersion;
        savior.tcDeviceId = tcDeviceId;
        savior.setSupport(support);
        // Only an Application can register lifecycle callbacks. Any other context is logged and no
        // callback is registered, but the fields above are still set. Each init with an
        // Application registers a further callback.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new SaviorLifecycleCallback());
        } else {
            LogWriter.logException("Savior", 0, new Exception("context非application注册SaviorLifecycleCallback失败"));
        }
    }

    public static Context getContext() {
        return context;
    }

    private static final Object lock = new Object();
    /**
     * volatile lets the double-checked locking in getInstance publish only a fully constructed
     * instance.
     */
    private static volatile Savior instance ;

    /**
     * The first call builds the instance. If init has not run yet, the constructor passes a null
     * context to SharedPreferencesUtils.
     */
    public static Savior getInstance() {
        if (instance == null) {
            synchronized (lock) {//同步锁
                if (instance == null)
                    instance = new Savior();
            }
        }
        return instance;
    }

    private boolean initialized = false;
    private SaviorSupport support;

    public SaviorSupport getConfig() {
        return support;
    }

    public void setSupport(SaviorSupport support) {
        this.support = support;
    }

    private String deviceId;
    private long platId;
    private String tcDeviceId;
    /** 本次启动的会话 id */
    private final String sessionId = java.util.UUID.randomUUID().toString();
    private long firstTime;
    private long lastTime;
    private long startTime;
    /**
     * Key and secret stay null until their setters are called.
     */
    private String appKey = null;
    private String appSecret = null;
    private String appVersion;
    private String channelId;
    private String userId = null;


    private Savior() {
        // A new device id is generated each time an instance is created; it is not read from
        // storage here.
        deviceId = Utils.generateUuid();
        startTime = System.currentTimeMillis();
        // firsttime is written only when the stored value reads as 0, so it keeps the first launch
        // time across runs.
        firstTime = SharedPreferencesUtils.getLong2(getContext(), "firsttime", 0);
        if (firstTime == 0) {
            firstTime = startTime;
            SharedPreferencesUtils.putLong2(getContext(), "firsttime", firstTime);
        }
        // Read before being overwritten, so lastTime is the previous launch's start time. Example:
        // launches at times t1 and then t2 give lastTime t1 on the second run, and 0 on the very
        // first run.
        lastTime = SharedPreferencesUtils.getLong2(getContext(), "lasttime", 0);
        SharedPreferencesUtils.putLong2(getContext(), "lasttime", startTime);
    }


    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getThisTime() {
        return startTime;
    }

    public long getPlatId() {
        return platId;
    }

    public String getTcDeviceId() {
        return tcDeviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** 渠道取自 MVTTools：站外来源(of)、站内来源(if)、当前渠道 */
    public String getOuterFrom() {
        return MVTTools.getPrimaryChannel();
    }

    public String getInnerFrom() {
        return MVTTools.getSecondaryChannel();
    }

    public String getChannel() {
        return MVTTools.getCurrentChannel();
    }

    public String getChid() {
        return MVTTools.appName;
    }


    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getUserId() {
        return userId;
    }
}
