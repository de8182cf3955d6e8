/*
 * Exposes the signed-in user through a lazily created singleton whose methods mostly read live
 * values instead of storing them. Member id, account name and grade come from
 * AccountManager.INSTANCE. Login state, phone number, session token and logout each go through a
 * newly built UserFramework. Methods that need a login return a single space when logged out.
 * CustomerAttribute is the only value stored on the object, and several other getters return fixed
 * empty strings, zero or false.
 */
package com.velralio.myelong.usermanager;

import com.android.te.proxy.impl.UserFramework;
import com.qualerel.android.account.AccountManager;

import java.io.Serializable;

/**
 * User 单例模式
 */
public class User implements Serializable {
    private static User instance;

    public static void init() {

    }

    /**
     * Builds the instance on the first call and returns that same object afterwards. init does not
     * create it.
     */
    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }

        return instance;
    }

    private User() {

    }

    /**
     * @return the MemberId
     */
    public String getMemberId() {
        return AccountManager.INSTANCE.memberId();
    }

    /**
     * 获取手机号
     */
    public String getPhoneNo() {
        // Checks login first. A logged-out user gets a single space rather than null or "", so a
        // caller that only tests for empty text will treat it as present.
        if (getInstance().isLogin()) {
            return new UserFramework().getPhoneNo();
        } else {
            return " ";
        }
    }

    /**
     * @return the isLogin
     */
    public boolean isLogin() {
        // A new UserFramework is built on every call, so the answer reflects its current state and
        // nothing is cached here.
        return new UserFramework().isLogin();
    }

    /**
     * 获取SessionToken，未登录时返回 " "
     */
    public String getSessionToken() {
        // Uses the same one-space fallback as getPhoneNo. Any code that sends this token must
        // treat " " as "no session".
        if (getInstance().isLogin()) {
            return new UserFramework().getSessionToken();
        } else {
            return " ";
        }
    }

    /**
     * 登出
     */

    public void logout() {
        new UserFramework().logout();
    }

    /**
     * 获取帐号(手机号)
     */
    public String getAccountNumber() {
        // Reads the login name from AccountManager only after UserFramework reports a login, and
        // otherwise returns a single space.
        if (getInstance().isLogin()) {
            return AccountManager.INSTANCE.loginName();
        } else {
            return " ";
        }
    }

    @Deprecated
    public String getPassword() {
        return "";
    }

    /**
     * 获取用户等级
     */
    public int getNewMemelevel() {
        return 0;
    }

    /**
     * 获取用户等级Id
     */
    public String getGradeId() {
        return AccountManager.INSTANCE.memberGrade();
    }

    /**
     * 获取用户等级name
     */
    public String getGradeName() {
        return AccountManager.INSTANCE.memberGradeName();
    }

    /**
     * The only per-object value User keeps, written and read solely through the accessor pair
     * below.
     */
    private String CustomerAttribute;

    public String getCustomerAttribute() {
        return CustomerAttribute;
    }

    public void setCustomerAttribute(String customerAttribute) {
        CustomerAttribute = customerAttribute;
    }

    public String getProxyMsg() {
        return "";
    }

    public void setProxyMsg(String proxyMsg) {

    }

    public String getPortraitUrl() {
        return "";
    }

    public String getNickName() {
        return "";
    }

    public String getEmail() {
        return "";
    }

    public int getUserLever() {
        return 0;
    }

    public long getCardNo() {
        return 0l;
    }

    /**
     * Returns exactly what getMemberId returns.
     */
    public String getEnUid() {
        return getMemberId();
    }

    public boolean isHasSetPwdForCashAccount() {
        return false;
    }

    public void setHasSetPwdForCashAccount(boolean value) {

    }

    public boolean isDragonVIP() {
        return false;
    }

    public void setLogin(boolean b) {

    }
}
