/*
 * Share request params: target platforms as one comma-separated string, a share type, link, title,
 * description, and an image given as base64 or URL.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShareSocialParamsObject extends BaseParamsObject {
    public String platform; // 支持：QQ, QZONE,WX,WX_LINE,SINA(预留) 多个平台用英文逗号隔开
    public String shareType; // 目前有“image”和“link”两种
    public String link; // 分享链接地址
    public String title; // 分享标题
    public String desc; // 分享内容描述
    public String imgBase64; // 用于弹出分享面板时中间显示的二维码；AppH5通信配置图标、平台参数
    public String imgUrl; // 用于弹出分享面板时中间显示的二维码的链接
}
