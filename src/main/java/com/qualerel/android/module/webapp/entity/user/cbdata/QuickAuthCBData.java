/*
 * Auth result with message and status; the nested Result is created up front, so it is non-null
 * even before its token is set.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class QuickAuthCBData extends BaseCBObject {
    public String msg;
    public String status; // 状态码 0：成功 1：失败
    public Result result = new Result();

    public static class Result {
        public String token;
    }
}
