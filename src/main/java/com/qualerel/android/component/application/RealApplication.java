/*
 * Boots the application process. MultiDex is installed as soon as the base context is attached;
 * onCreate then publishes this instance to the static holder, registers the accepted URL schemes
 * and opens the "initializer"/"app" inner route. When the system asks for a complete memory trim,
 * a low-memory snapshot is recorded and reported.
 */
package com.qualerel.android.component.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.velralio.base.BaseApplication;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.LowMemoryMonitor;
import com.qualerel.urlroute.URLBridge;

public class RealApplication extends BaseApplication {


    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the static holder is already filled while
        // BaseApplication.onCreate executes.
        TongChengApplication.setApplication(this);
        super.onCreate();

        URLBridge.registerSchemes(new String[]{"tctspeed", "tctclient"});
        // Routes to the initializer module with the application as context.
        URLBridge.createInnerRouter("initializer","app").openContext(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext, so the base context is attached before MultiDex
        // loads secondary dex files.
        MultiDex.install(base);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_COMPLETE triggers a report; every other level just reaches super.
        if (level == TRIM_MEMORY_COMPLETE) { // 低内存
            // 开启内存监控
            TraceClient.createMonitor(LowMemoryMonitor.class).recordMemoryInfo(getApplicationContext()).report();
        }
    }

}
