/*
 * Clipboard request holding the text to copy.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SetClipboardParamsObject extends BaseParamsObject {
    public String text;
}
