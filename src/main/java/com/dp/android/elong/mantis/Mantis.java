/*
 * Resolves an action string to an Intent inside this app. If the action names an Activity class,
 * it becomes an explicit intent. Otherwise it becomes an implicit action limited to this app's
 * package, which must resolve to an activity or a NameNotFoundException is thrown. packageName
 * appears only in that exception message, and getPluginMainIntent is a plain pass-through.
 */
package com.dp.android.elong.mantis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 插件页面入口：插件都打在本应用中，action 为页面类名时直接指向该类，
 * 否则按 action 在本应用内查找；找不到时按插件缺失处理。
 */
public class Mantis {

    public static Intent getPluginMainIntentOrThrow(Context context, String packageName, String action)
            throws PackageManager.NameNotFoundException {
        Intent intent = new Intent();
        try {
            // Class.forName loads and initializes the named class; a class that is not an Activity
            // falls through to the action lookup below.
            Class<?> clazz = Class.forName(action);
            if (Activity.class.isAssignableFrom(clazz)) {
                return intent.setClassName(context, action);
            }
        } catch (ClassNotFoundException e) {
            // action 不是类名，按 action 查找
        }
        intent.setAction(action).setPackage(context.getPackageName());
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new PackageManager.NameNotFoundException(packageName + "/" + action);
        }
        return intent;
    }

    public static Intent getPluginMainIntent(Context context, String packageName, String action)
            throws PackageManager.NameNotFoundException {
        return getPluginMainIntentOrThrow(context, packageName, action);
    }
}
