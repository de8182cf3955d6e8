/*
 * Opens an outer link in an activity through URLBridge and returns true whenever no exception is
 * thrown.
 */
package com.velralio.common.route;

import android.app.Activity;

import com.qualerel.urlroute.URLBridge;

public class ExtRouteCenter {

    /**
     * 去掉 gotourl: 前缀后交给 URLBridge 打开
     */
    public static boolean open(Activity activity, String data) {

        if (data.contains("gotourl:")) {
            data = data.replace("gotourl:", "");
        }

        // Called for its side effect of storing the if/of channel values; the returned Uri is
        // unused.
        AppPageRouter.parseUri(data);

        URLBridge.createOuterRouter(data).openContext(activity);
        return true;
    }
}
