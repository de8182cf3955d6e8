/*
 * Reads identity facts about the running app from the package manager: the version name, the
 * package name, the label resource, and a channel id kept in preferences. Version and package
 * names are cached in static fields after the first successful lookup, so later calls skip the
 * package manager. A failed lookup leaves the cache empty, so the next call tries again. The
 * "current" variants pass the application context from BaseApplication. BasePrefUtil calls the
 * package-name check here to decide whether to encrypt stored values.
 */
package com.velralio.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velralio.base.BaseApplication;

public class BaseAppInfoUtil {

    /**
     * Null until the first successful lookup; volatile so a value written by one thread is seen by
     * the others, though two threads may both query the package manager.
     */
    private static volatile String versionName;
    /**
     * An empty string means not yet resolved; getPackageName fills it under the class lock.
     */
    private static String packageName = "";
    private static String appLabel = "";


    public static String getChannelId() {
        // Reads through getCachedString with file and key both "channelId", so the stored value is
        // decrypted and cached under "channelId:channelId"; returns "" when nothing is stored.
        return BasePrefUtil.getCachedString("channelId", "channelId");
    }

    public static String getVersionName(Context context) {
        // A null or empty value triggers a lookup; if the lookup throws, versionName stays null,
        // null is returned, and the next call tries again.
        if(TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static String getCurrentVersionName(){
        return  getVersionName(BaseApplication.getContext());
    }

    public static String getPackageName(Context appContext) {
        try {
            // Double-checked: the outer test avoids locking once the name is set, and the inner
            // test stops two threads from both querying.
            if (TextUtils.isEmpty(packageName)) {
                synchronized(BaseAppInfoUtil.class){
                    if (TextUtils.isEmpty(packageName)) {
                        packageName = appContext.getPackageManager()
                                .getPackageInfo(appContext.getPackageName(), 0).packageName;
                    }
                }
            }
            return packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null context, yields "" and leaves the cache unset.
        return "";
    }

    public static String getAppLabel(Context context) {
        try {
            String packageName = context.getPackageName();
            // labelRes is a string resource id; when the label is a literal rather than a resource
            // the id is 0, getString throws, and the catch returns null.
            int labelRes = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用的包名
     */
    public static String getCurrentPackageName() {
        return getPackageName(BaseApplication.getContext());
    }

    /**
     * 获取应用的名称
     */
    public static String getCurrentAppLabel() {
        return getAppLabel(BaseApplication.getContext());
    }

    /**
     * 是否是本应用的包名
     */
    public static boolean isElongPackage() {
        // True for either of two exact package names or any name with the fixed prefix; a failed
        // lookup gives "", which matches none and returns false.
        String pkgName = BaseAppInfoUtil.getCurrentPackageName();
        if ("com.velralio.hotel.ui".equals(pkgName)) {
            return true;
        }
        if ("com.dp.android.elong".equals(pkgName)) {
            return true;
        }
        if (!TextUtils.isEmpty(pkgName) && pkgName.startsWith("com.velralio.app")) {
            return true;
        }
        return false;
    }
}
