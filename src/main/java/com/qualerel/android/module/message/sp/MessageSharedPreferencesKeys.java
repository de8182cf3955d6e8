package com.qualerel.android.module.message.sp;

/**
 * 消息模块的SharedPreferences键值列表
 */
public class MessageSharedPreferencesKeys {
}
