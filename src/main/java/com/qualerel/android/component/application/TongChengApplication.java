/*
 * Holds the process-wide Application in a static field, filled by RealApplication.onCreate.
 */
package com.qualerel.android.component.application;

import android.app.Application;

public class TongChengApplication {
    private static Application application;

    /**
     * Package-private, so only classes in this package can set it; getApplication returns null
     * until then.
     */
    static void setApplication(Application application) {
        TongChengApplication.application = application;
    }

    public static Application getApplication() {
        return application;
    }
}
