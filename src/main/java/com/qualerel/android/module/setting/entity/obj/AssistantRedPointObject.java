package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

/**
 * 服务小红点
 */
public class AssistantRedPointObject implements Serializable {
    /**
     * Both fields are strings as received, so the caller has to compare them to "true" or parse
     * them and handle null itself.
     */
    public String isRequest;//是否一次请求true: 高速请求（只要有一个开关true，负则负责） false: 稍微慢速请求

    public String intervals;//请求间隔
}
