/*
 * Callback payload that holds the scanned content as one string.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 扫码结果
 */
public class ScanCBData extends BaseCBObject {
    public String resultStr;
}
