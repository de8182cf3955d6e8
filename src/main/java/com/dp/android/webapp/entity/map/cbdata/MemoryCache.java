/*
 * Holds the process's in-memory user data in one static Instance, and reaches the account's fields
 * through delegating getters and setters. The data survives process recreation by writing Instance
 * into a Bundle with set() and reading it back with get(), which replaces Instance. Account
 * getters return an empty string only when account is null; otherwise they return the stored
 * value, which may itself be null.
 */
package com.dp.android.webapp.entity.map.cbdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.Serializable;

/**
 * App进程内存中存储的数据对象
 * Important：不可再添加Context对象，防止内存泄露
 */
public class MemoryCache implements Serializable {
    //账户
    private Account account = new Account();
    //我的消息数量
    public int myMessageCount;
    //常住位置
    private PermanentPlaceInfo permanentPlace;
    //工号
    private String jobNumber;
    //推送信息
    public String pushInfo = "";

    //渠道识别信息
    private String refId;
    //客户端id
    public String clientId;

    //屏幕参数，不参与序列化
    public transient DisplayMetrics dm;

    public void setPermanentPlace(PermanentPlaceInfo permanentPlace) {
        this.permanentPlace = permanentPlace;
    }

    /**
     * Creates an empty PermanentPlaceInfo on first access, so callers never get null and can set
     * fields on the returned object directly.
     */
    public PermanentPlaceInfo getPermanentPlace() {
        if (null == permanentPlace)
            permanentPlace = new PermanentPlaceInfo();

        return permanentPlace;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    /**
     * Null or empty input is ignored, so once a job number is set it cannot be cleared through
     * this setter.
     */
    public void setJobNumber(String jobNumber) {
        if (!TextUtils.isEmpty(jobNumber)) {
            this.jobNumber = jobNumber;
        }
    }

    public void setMemberId(String memberId) {
        if (account != null) {
            account.memberId = memberId;
        }
    }

    /**
     * Returns "" only when account is null; an account whose memberId was never set yields null
     * instead.
     */
    public String getMemberId() {
        return account == null ? "" : account.memberId;
    }

    public void setExternalMemberId(String externalMemberId) {
        if (account != null) {
            account.externalMemberId = externalMemberId;
        }
    }

    public String getExternalMemberId() {
        return account == null ? "" : account.externalMemberId;
    }

    public void setLoginName(String loginName) {
        if (account != null) {
            account.loginName = loginName;
        }
    }

    public String getLoginName() {
        return account == null ? "" : account.loginName;
    }

    public void setToken(String socialToken) {
        if (account != null) {
            account.token = socialToken;
        }
    }

    public String getToken() {
        return account == null ? "" : account.token;
    }

    public void setSocialCode(String socialId) {
        if (account != null) {
            account.socialCode = socialId;
        }
    }

    public String getSocialCode() {
        return account == null ? "" : account.socialCode;
    }

    public void setUserId(String userId) {
        if (account != null) {
            account.userId = userId;
        }
    }

    public String getUserId() {
        return account == null ? "" : account.userId;
    }

    public void setMobile(String mobile) {
        if (account != null) {
            account.mobile = mobile;
        }
    }

    public String getMobile() {
        return account == null ? "" : account.mobile;
    }

    public void setLoginType(String loginType) {
        if (account != null) {
            account.loginType = loginType;
        }
    }

    public String getLoginType() {
        return account == null ? "" : account.loginType;
    }

    /**
     * Requires a non-null account whose memberId is non-empty.
     */
    public boolean isLogin() {
        return account != null && account.isLogin();
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Bundle key under which set() stores Instance and get() looks it up.
     */
    private static final String KEY_SERIALIZABLE = "memory_cache";
    //除了把Model作为Bundle参数传递外，其他应只能访问instance，不允许new
    public static MemoryCache Instance                                    = new MemoryCache();


    //把数据存入Bundle，恢复时从Bundle中读取
    public static void set(Bundle bundle) {
        // Stores the current Instance object; the bundle must be non-null here, unlike in get().
        bundle.putSerializable(KEY_SERIALIZABLE, Instance);
    }

    /**
     * A null bundle, a missing key or a null value leaves Instance unchanged. Otherwise Instance
     * is reassigned, and references obtained earlier still point to the previous object.
     */
    public static void get(Bundle bundle) {
        if (bundle == null)
            return;

        MemoryCache memoryCache = (MemoryCache) bundle.getSerializable(KEY_SERIALIZABLE);
        if (null != memoryCache)
            Instance = memoryCache;
    }
}
