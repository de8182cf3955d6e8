/*
 * Callback payload that holds one string, the clipboard text.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 剪贴板内容，无纯文本时为空
 */
public class GetClipboardCBData extends BaseCBObject {
    public String text;
}
