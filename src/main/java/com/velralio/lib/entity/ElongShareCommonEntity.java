package com.velralio.lib.entity;

import java.io.Serializable;

/**
 * 分享微信的实体类
 */
public class ElongShareCommonEntity implements Serializable {
    /**
     * Fixed version id; adding or removing fields changes the serialized form unless it is bumped
     * or kept compatible.
     */
    private static final long serialVersionUID = 1L;

    /* 默认参数 */
    public String defaultTitle = "";// default

    /**
     * The default fields start as empty strings, while the channel-specific fields start as null;
     * presumably null means falling back to the defaults.
     */
    public String defaultDescription = "";// default

    public String defaultUrl = "";// default

    public String defaultThumbnailImageUrl = "";// default

    /* 分享应用内容 */
    public String weixinSessionTitle;// 微信好友title

    public String weixinSessionDescription;// 微信好友description

    public String weixinSessionUrl;// 微信好友url

    public String weixinSessionThumbnailImageUrl;// 微信好友缩略图url

    /* 分享朋友圈的内容 */
    public String weixinTimelineTitle;// 朋友圈title

    public String weixinTimelineDescription;// 朋友圈description

    public String weixinTimelineUrl;// 朋友圈url

    public String weixinTimelineThumbnailImageUrl;// 朋友圈缩略图url

    /* 分享小程序的内容 */
    public String weixinMiniProgramTitle;//标题

    public String weixinMiniProgramDescription;//描述

    public String weixinMiniProgramWebPageUrl;//跳转小程序前置页面链接

    public String weixinMiniProgramPath;//小程序瞬间展示页面链接

    public String weixinMiniProgramThumbnailImageUrl;//小程序图片url

    /* 分享其他应用的内容 */
    public String messageContent;// 信息内容

    /* 复制信息内容 */
    public String copyContent;// 复制内容
}
