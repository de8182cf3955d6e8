/*
 * Callback payload that holds just one result string, passed back after the modal page closes.
 */
package com.qualerel.android.module.webapp.entity.web.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 模态webview关闭后回传的数据
 */
public class ShowModalWebviewCBData extends BaseCBObject {
    public String result;
}
