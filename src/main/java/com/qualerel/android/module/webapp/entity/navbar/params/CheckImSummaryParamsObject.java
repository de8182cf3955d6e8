/*
 * Parameters for the unread summary check, carrying only the callback function name.
 */
package com.qualerel.android.module.webapp.entity.navbar.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class CheckImSummaryParamsObject extends BaseParamsObject {
    /**
     * 回调函数名称
     */
    public String changeCallBack;
}
