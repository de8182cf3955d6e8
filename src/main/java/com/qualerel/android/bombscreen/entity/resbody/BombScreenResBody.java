/*
 * Serializable response body describing an activity's name, form, template, extension code, type
 * and key.
 */
package com.qualerel.android.bombscreen.entity.resbody;

import com.qualerel.android.bombscreen.entity.obj.BombScreenAdItem;

import java.io.Serializable;

public class BombScreenResBody implements Serializable {
    /**
     * 当前活动id
     */
    public String activeName;
    /**
     * 广告样式
     */
    public String form;
    /**
     * 模板ID
     */
    public String templateId;
    /**
     * 扩展字段
     */
    public String extendCode;
    /**
     * 活动标识
     */
    public String type;
    public String key;

    /**
     * The nested ad item is also Serializable, so the whole body can be serialized.
     */
    public BombScreenAdItem activityInfo;
}
