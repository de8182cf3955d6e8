/*
 * Static access point for the message module's SharedPreferences store: every caller gets the
 * helper bound to the single file name "message_sp" through SharedPreferencesHelper.getInstance.
 */
package com.qualerel.android.module.message.sp;

import android.content.Context;

import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 消息模块的SharedPreference工具类
 */
public class MessageSharedPrefsUtils {
    //文件名
    private static final String SHARED_PREFS_FILE_NAME = "message_sp";

    //私有化构造器
    private MessageSharedPrefsUtils() {
    }

    /**
     * 获取消息模块的SharedPreferencesHelper
     */
    public static SharedPreferencesHelper getMessageSharedPreferences(Context context) {
        return SharedPreferencesHelper.getInstance(context, SHARED_PREFS_FILE_NAME);
    }

}
