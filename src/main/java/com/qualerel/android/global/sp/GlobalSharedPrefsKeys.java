package com.qualerel.android.global.sp;

/**
 * 全局配置文件定义
 *
 */

public class GlobalSharedPrefsKeys {
}
