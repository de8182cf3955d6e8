/*
 * Callback payload with one status string that reports whether opening the link worked.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 微信打开链接的返回：status 1 成功，0 失败
 */
public class WXOpenUrlObjectCBData extends BaseCBObject {
    public String status;
}
