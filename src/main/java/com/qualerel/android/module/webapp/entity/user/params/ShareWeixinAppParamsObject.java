/*
 * Plain path and user-name pair, nested in the share params as wxAppInfo.
 */
package com.qualerel.android.module.webapp.entity.user.params;

public class ShareWeixinAppParamsObject {
    public String wxPath;
    public String wxUserName;
}
