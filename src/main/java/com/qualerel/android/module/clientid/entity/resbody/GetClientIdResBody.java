/*
 * Plain data holder with one public string field, clientId, and no logic.
 */
package com.qualerel.android.module.clientid.entity.resbody;

public class GetClientIdResBody {
    /**
     * 返回唯一标识
     */
    public String clientId;
}
