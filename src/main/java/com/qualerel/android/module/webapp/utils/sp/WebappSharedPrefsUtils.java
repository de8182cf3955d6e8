package com.qualerel.android.module.webapp.utils.sp;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * SharedPrefs工具
 */
public class WebappSharedPrefsUtils {
    private WebappSharedPrefsUtils() {
    }

    /**
     * Every call asks the helper for the "webapp_sp" file of the application context, so callers
     * share one preferences file no matter which screen calls.
     */
    public static SharedPreferencesHelper getWebappPrefs() {
        return SharedPreferencesHelper.getInstance(TongChengApplication.getApplication(), "webapp_sp");
    }
}
