package com.qualerel.android.module.webapp.utils.sp;

/**
 * Holds no keys itself; the store the web app uses is named in WebappSharedPrefsUtils.
 */
public class WebappSharedPrefsKeys {
}
