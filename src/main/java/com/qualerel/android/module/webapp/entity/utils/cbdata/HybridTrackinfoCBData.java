/*
 * Callback payload with a single status string for a tracking report.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 埋点上报结果
 */
public class HybridTrackinfoCBData extends BaseCBObject {
    public String status;
}
