/*
 * Serializable holder for one login account's identifiers, token, mobile number and login type,
 * with a string code for each supported login type.
 */
package com.dp.android.webapp.entity.map.cbdata;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 登录账号
 */
public class Account implements Serializable {
    public static final String LOGIN_TYPE_QQ     = "1";
    public static final String LOGIN_TYPE_SINA   = "2";
    public static final String LOGIN_TYPE_ALIPAY = "3";
    public static final String LOGIN_TYPE_WECHAT = "4";
    public static final String LOGIN_TYPE_ELONG  = "6";

    public String loginName;
    //会员号，如果发现存在这个说明已经登录
    public String memberId;
    public String externalMemberId;
    //token
    public String token;
    //第三方登录的id
    public String socialCode;
    //用户id
    public String userId;
    //手机号
    public String mobile;
    //登录类型
    public String loginType;

    /**
     * Logged in means memberId is neither null nor empty; no other field is checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(memberId);
    }
}
