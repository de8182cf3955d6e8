/*
 * Holds one share entry: the page tag it belongs to, a theme id, and the title, text and URL to
 * share.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

/**
 * Description
 */
public class ShareInfoEntity implements Serializable {
    public String parentId; //页面标识tag值,首页为250
    public String themeId; //子分享主题Id
    public String title; //分享标题
    public String content; //分享内容
    public String shareUrl; //分享Url地址
}
