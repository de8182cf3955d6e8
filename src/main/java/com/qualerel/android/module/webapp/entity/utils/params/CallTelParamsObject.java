/*
 * Bridge parameters carrying a single phone number string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class CallTelParamsObject extends BaseParamsObject {
    public String phone;
}
