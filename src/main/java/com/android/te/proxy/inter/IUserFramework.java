/*
 * Account entry point: opens the login page (one overload can clear the task), the member home
 * page and web URLs. It also reports login state, the member's name, card, email, phone, account
 * and session token, and logs out.
 */
package com.android.te.proxy.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 账户入口：登录页、会员信息、登录状态
 */
public interface IUserFramework {
    void gotoLoginPage(Context activity, int requestCode, boolean isClearTask);

    void gotoLoginPage(Context activity);

    void goMyuHomePager(Context context, Bundle paraBundle);

    String getNickName();

    String getCardNo();

    String getEmail();

    String getPhoneNo();

    String getAccountNumber();

    boolean isLogin();

    void logout();

    String getSessionToken();

    void gotoActivityUrl(Context context, String url);

    void gotoNativeH5Url(Activity activity, String url);
}
