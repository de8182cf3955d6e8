/*
 * Callback payload with one status string for the recording result.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 智能推荐信息记录结果
 */
public class RecordInfoIRCBData extends BaseCBObject {
    public String status;
}
