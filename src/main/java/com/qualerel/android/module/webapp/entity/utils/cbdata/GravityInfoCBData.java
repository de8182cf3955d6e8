/*
 * Callback payload that combines a status string with a nested object of three axis readings.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 重力感应结果：status 1 有数据，0 无传感器
 */
public class GravityInfoCBData extends BaseCBObject {
    public String status;
    public GravityInfo gravityInfo;
}
