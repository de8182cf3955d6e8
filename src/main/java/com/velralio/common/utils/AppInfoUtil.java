/*
 * Forwards package-name and version-name lookups to BaseAppInfoUtil: two calls for the current app
 * need no context, and one takes a given Context.
 */
package com.velralio.common.utils;

import android.content.Context;

import com.velralio.base.utils.BaseAppInfoUtil;

/**
 * 应用包名与版本号
 */
public class AppInfoUtil {

    public static String getAppPackageName() {
        return BaseAppInfoUtil.getCurrentPackageName();
    }

    public static String getPackageName(Context context) {
        return BaseAppInfoUtil.getPackageName(context);
    }

    public static String getAppVersion() {
        return BaseAppInfoUtil.getCurrentVersionName();
    }
}
