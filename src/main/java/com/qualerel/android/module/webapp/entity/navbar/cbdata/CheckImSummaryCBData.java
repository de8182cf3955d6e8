/*
 * Callback data with the unread message and notice counts, each held as text.
 */
package com.qualerel.android.module.webapp.entity.navbar.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class CheckImSummaryCBData extends BaseCBObject {
    /**
     * 未读消息数量
     */
    public String imCount;
    /**
     * 未读通知数量
     */
    public String pmCount;
}
