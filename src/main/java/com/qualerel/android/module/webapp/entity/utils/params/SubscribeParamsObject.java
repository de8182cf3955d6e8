/*
 * Subscription parameters: title, description, background color, redirect URL and a uuid, all
 * plain strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SubscribeParamsObject extends BaseParamsObject {
    /**
     * 标题
     */
    public String title;
    /**
     * 描述
     */
    public String content;
    /**
     * 客服回执背景色
     */
    public String color;
    /**
     * 点击任务模板跳转Url
     */
    public String redirectUrl;

    public String uuid;

}
