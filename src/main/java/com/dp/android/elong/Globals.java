/*
 * Keeps an app-wide static Context and, on init, calls ServiceCenter.initServices.
 */
package com.dp.android.elong;

import android.content.Context;

import com.android.te.proxy.impl.GlobalsInit;
import com.velralio.base.service.ServiceCenter;

@Deprecated
public class Globals {
    private static Context context;

    /** The context given to init; before init, the application's. */
    public static Context getContext() {
        return context != null ? context : com.velralio.base.BaseApplication.getContext();
    }

    /**
     * Stores the context before passing it on and starting services, so getContext returns it from
     * then on.
     */
    public static void init(Context context) {
        Globals.context = context;
        GlobalsInit.setAppContext(context);
        ServiceCenter.initServices();
    }

}
