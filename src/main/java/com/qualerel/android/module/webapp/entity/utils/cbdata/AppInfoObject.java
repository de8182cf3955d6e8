/*
 * Plain string holder for the device identifiers sent back to the page; no hashing happens in this
 * class.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 设备标识：mac、mac1 为MAC去冒号前后的MD5，androidId 为MD5，androidId1 为原值，imei 为MD5
 */
public class AppInfoObject extends BaseCBObject {
    public String mac;
    public String mac1;
    public String androidId;
    public String androidId1;
    public String imei;
}
