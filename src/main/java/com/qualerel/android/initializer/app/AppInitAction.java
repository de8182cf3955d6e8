/*
 * Router action that runs app initialization only in the main process and only when given an
 * Application context. It then opens the privacy initialization route through the privacy
 * interceptor.
 */
package com.qualerel.android.initializer.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

public class AppInitAction extends ContextAction {
    @Override
    public void actEvent(Context context, BridgeData bridgeData) {
        //UI进程、Application非空保护
        if (!(context instanceof Application) || !isMainProcess(context)) { return; }

        AppInitializer.init((Application) context);

        //Privacy初始化
        URLBridge.createInnerRouter("initializer", "privacy").withInterceptor("privacy").openContext(context);
    }

    /**
     * True only when some running process has this process's pid and a name equal to the package
     * name. Any exception, such as one from a null process list, returns false, so initialization
     * is skipped.
     */
    private boolean isMainProcess(Context context) {
        try {
            for (ActivityManager.RunningAppProcessInfo processInfo :
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()
                        && context.getPackageName().equals(processInfo.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            //忽略异常
        }
        return false;
    }
}
