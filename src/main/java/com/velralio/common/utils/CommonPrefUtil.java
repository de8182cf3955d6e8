/*
 * Static preference helpers built on BasePrefUtil; each read delegates to an inherited method.
 */
package com.velralio.common.utils;

import android.content.Context;

import com.velralio.base.utils.BasePrefUtil;

public class CommonPrefUtil extends BasePrefUtil {

    public static class PrefKey {
    }

    /** 读 putValue 存的字符串，没有时为 "" */
    public static String getString(String key) {
        return getString2(key);
    }

    /**
     * The Context is ignored, so this returns the same result as getString(key).
     */
    public static String getString(Context context, String key) {
        return getString(key);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return getValue(key, defaultValue);
    }
}
