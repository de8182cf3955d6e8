/*
 * Share request from an H5 page: title, description, icon and target URL strings, a share type
 * name, a hideToast flag, and a ShareWeixinAppParamsObject for app-share details. tcsharetype is
 * the only primitive boolean here, so it reads false when the value is absent.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.android.module.webapp.entity.user.params.ShareWeixinAppParamsObject;
import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShareInfoFromH5ParamsObject extends BaseParamsObject {
    /**
     * 分享标题
     */
    public String tcsharetxt;
    /**
     * 分享描述
     */
    public String tcsharedesc;
    /**
     * 分享图标
     */
    public String tcshareimg;
    /**
     * 分享目标Url
     */
    public String tcshareurl;
    /**
     * 是否为PayFinish页面跳转至H5的通告交易单分享
     */
    public boolean tcsharetype;
    /**
     * 分享类型，目前包括 TonShare 和 TcTonFlashShare
     */
    public String shareType;
    public String hideToast;
    public ShareWeixinAppParamsObject wxAppInfo;
}
