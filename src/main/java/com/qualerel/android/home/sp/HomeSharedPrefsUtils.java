/*
 * Access to the home shared-preferences store "sp_home_lite"; getHomeSharedPrefs passes the
 * application from TongChengApplication, while createHomeSharedPrefs accepts any context.
 */
package com.qualerel.android.home.sp;

import android.content.Context;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.utils.storage.SharedPreferencesHelper;

public class HomeSharedPrefsUtils {

    private HomeSharedPrefsUtils(){}

    public static SharedPreferencesHelper getHomeSharedPrefs(){
        return createHomeSharedPrefs(TongChengApplication.getApplication());
    }

    public static SharedPreferencesHelper createHomeSharedPrefs(Context context){
        return SharedPreferencesHelper.getInstance(context, "sp_home_lite");
    }
}
