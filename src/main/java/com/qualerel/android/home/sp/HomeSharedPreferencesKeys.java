package com.qualerel.android.home.sp;

/**
 * 首页配置文件定义
 *
 */

public class HomeSharedPreferencesKeys {
}
