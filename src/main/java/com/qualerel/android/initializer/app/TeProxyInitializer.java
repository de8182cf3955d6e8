/*
 * Opens the inner route hotel/appAction with the given context; initAfterPrivacy calls it.
 */
package com.qualerel.android.initializer.app;

import android.content.Context;

import com.qualerel.urlroute.URLBridge;

public class TeProxyInitializer {

    public static void init(Context context) {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(context);
    }
}
