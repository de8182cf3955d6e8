/*
 * Serializable holder of the signed-in account's fields; whether the user is logged in is decided
 * only by memberId.
 */
package com.qualerel.android.global.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 账户。
 */

public class Account implements Serializable {
    /**
     * Login type code values; loginType holds one of them as a string.
     */
    public static final String LOGIN_TYPE_QQ = "1";
    public static final String LOGIN_TYPE_SINA = "2";
    public static final String LOGIN_TYPE_ALIPAY = "3";
    public static final String LOGIN_TYPE_WECHAT = "4";
    public static final String LOGIN_TYPE_ELONG = "6";

    public String memberId;
    public String externalMemberId;
    public String loginName;
    public String token;
    public String socialCode;
    public String userId;
    public String mobile;
    public String loginType;

    /**
     * 当前账户是否登录。
     * @return memberId 不为空就认为已经登录。
     */
    public boolean isLogin() {
        // Example: a memberId of null or "" gives false, even if a token is set.
        return !TextUtils.isEmpty(memberId);
    }
}
