package com.sdk.base.framework.config;

/**
 * 默认配置
 */
public class Defaults {
    /** 是否输出调试日志 */
    public static Boolean DEBUG = Boolean.FALSE;
}
