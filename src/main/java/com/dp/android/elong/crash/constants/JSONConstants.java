package com.dp.android.elong.crash.constants;

/**
 * JSON数据解析常量
 */
public class JSONConstants {
}
