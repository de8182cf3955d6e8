/*
 * Request body carrying a member id and a key string.
 */
package com.qualerel.android.bombscreen.entity.reqbody;

public class BombScreenReqBody {
    /** 用户Id（会员获取） */
    public String memberId;
    public String key;
}
