/*
 * Static access to the shared-preferences store named "global_sp" through SharedPreferencesHelper;
 * the private constructor prevents instantiation.
 */
package com.qualerel.android.global.sp;

import android.content.Context;

import com.qualerel.utils.storage.SharedPreferencesHelper;

public class GlobalSharedPrefsUtils {

    private GlobalSharedPrefsUtils(){}

    public static SharedPreferencesHelper getGlobalSharedPrefs(Context context){
        return SharedPreferencesHelper.getInstance(context, "global_sp");
    }
}
