/*
 * Plain data holder with one public string field, deviceProfile, and no logic.
 */
package com.qualerel.android.module.clientid.entity.reqbody;

public class GetClientIdReqBody {
    /**
     * 设备特性
     */
    public String deviceProfile;
}
