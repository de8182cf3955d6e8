package com.velralio.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the application as a static context that the whole
 * code line reads through getContext().
 */
public class BaseApplication extends Application {

    private static Context context;

    /**
     * Returns null until attachBaseContext has run, so code that may run earlier has to check for
     * null.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set as early as possible, so that code running before onCreate can already read it.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This sets the same instance again; the value first set in attachBaseContext does not
        // change.
        context = this;
    }
}
