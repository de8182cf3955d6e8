package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * scene "WXLAOYOUQUAN" restricts sharing to that target; any other value, or none, shares to a
 * chat.
 */
public class ShareWeixinParamsObject extends BaseParamsObject {
    /**
     * @param type 支持：QQ, QZONE,WX, WXC, SINA(预留) 多个平台用英文逗号隔开
     */
    public String type;
    /**
     * @param scene 微信分享参数 ，"WXLAOYOUQUAN"只能分享到老友圈， 其他或不传，默认分享聊天窗口
     */
    public String scene;
    public String title;
    public String desc;
    public String link;
    public String dataUrl;
    public String imgUrl;
    public String imgBase64;
    public ShareWeixinAppParamsObject wxAppInfo;
}
