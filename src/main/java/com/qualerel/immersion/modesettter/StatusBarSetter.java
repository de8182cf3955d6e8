/*
 * Picks a status bar icon strategy by manufacturer and platform version and returns whether it
 * succeeded. On Xiaomi devices the MIUI version code decides between AndroidMSetter and MiSetter,
 * with no fallback. Elsewhere AndroidMSetter is tried on API 23 and later. Only if it fails or is
 * not tried does a Meizu or Oppo device use its own setter, and other devices below API 23 get
 * false.
 */
package com.qualerel.immersion.modesettter;

import android.os.Build;
import android.text.TextUtils;
import android.view.Window;

import com.qualerel.immersion.ManufacturerIdentifier;

import java.lang.reflect.Method;

public class StatusBarSetter implements ISetter {

    @Override
    public boolean setStatusBarMode(Window window, boolean isDarkMode) {
        boolean result = false;
        if (window == null) {
            return false;
        }
        if (ManufacturerIdentifier.getInstance().isXiaomi()) {
            if (isMiui7Plus()) {
                result = new AndroidMSetter().setStatusBarMode(window, isDarkMode);
            } else {
                result = new MiSetter().setStatusBarMode(window, isDarkMode);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = new AndroidMSetter().setStatusBarMode(window, isDarkMode);
            }
            if (!result) {
                if (ManufacturerIdentifier.getInstance().isMeizu()) {
                    result = new FlymeSetter().setStatusBarMode(window, isDarkMode);
                } else if (ManufacturerIdentifier.getInstance().isOppo()) {
                    result = new OppoSetter().setStatusBarMode(window, isDarkMode);
                }
            }
        }
        return result;
    }

    private boolean isMiui7Plus(){
        int versionCode = getMiuiVersionCode();
        return versionCode >= 7;
    }

    private int getMiuiVersionCode() {
        // An empty, missing or non-numeric code yields 0, so MIUI is treated as below 7; for
        // example "8" gives 8 and selects AndroidMSetter, while "6" selects MiSetter.
        String versionCode = getSystemProperty("ro.miui.ui.version.code", "");
        int versionNum = 0;
        if (TextUtils.isEmpty(versionCode)) {
            return versionNum;
        }
        try {
            versionNum = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            //ignore
        }
        return versionNum;
    }

    /**
     * 读取系统属性
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // SystemProperties is a hidden platform class reached by reflection; any failure returns
        // the default.
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {

        }
        return defaultValue;
    }
}
