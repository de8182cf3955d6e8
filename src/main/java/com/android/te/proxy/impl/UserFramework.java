/*
 * Implements IUserFramework by opening login, member home and URL pages through URLBridge and
 * answering account queries from AccountManager. Nickname, card number, email and account number
 * return empty strings, and getSessionToken returns the member id. The base activity and fragment
 * each own an instance, pair registerActionReceiver with unregisterActionReceiver around their
 * lifecycle, and pass it a MemberActionReceiveCallBack through setCallBack.
 */
package com.android.te.proxy.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.te.proxy.inter.IUserFramework;
import com.qualerel.android.account.AccountManager;
import com.qualerel.urlroute.URLBridge;

public class UserFramework implements IUserFramework {
    MemberActionReceiveCallBack callBack;
    @Override
    public void gotoLoginPage(Context activity, int requestCode, boolean isClearTask) {
        // When isClearTask is true, the login page also gets a loginSecondaryText extra; both
        // branches pass requestCode as the jump code.
        if (isClearTask) {
            Bundle extras = new Bundle();
            extras.putString("loginSecondaryText", "非会员直接预订");
            URLBridge.createInnerRouter("account", "login").withExtras(extras).withJumpCode(requestCode).openContext(activity);
        } else {
            URLBridge.createInnerRouter("account", "login").withJumpCode(requestCode).openContext(activity);
        }
    }

    @Override
    public void gotoLoginPage(Context activity) {
        URLBridge.createInnerRouter("account", "login").openContext(activity);
    }

    @Override
    public void goMyuHomePager(Context context, Bundle paraBundle) {
        // A null bundle opens nothing.
        if(paraBundle == null) {
            return;
        }
        URLBridge.createInnerRouter("hotel", "myHome").withExtras(paraBundle).openContext(context);
    }

    @Override
    public String getNickName() {
        return "";
    }

    @Override
    public String getCardNo() {
        return "";
    }

    @Override
    public String getEmail() {
        return "";
    }

    @Override
    public String getPhoneNo() {
        return AccountManager.INSTANCE.mobile();
    }

    @Override
    public String getAccountNumber() {
        return "";
    }

    @Override
    public boolean isLogin() {
        return AccountManager.INSTANCE.isLogin();
    }

    @Override
    public void logout() {
        AccountManager.INSTANCE.logout();
    }
    @Override
    public String getSessionToken() {
        // Returns the member id, the same value that OtherFramework.getMemberId gives.
        return AccountManager.INSTANCE.memberId();
    }

    @Override
    public void gotoActivityUrl(Context context, String url) {
        // A null context is ignored here, while gotoNativeH5Url has no such check.
        if (context == null) {
            return;
        }
        URLBridge.createOuterRouter(url).openContext(context);
    }

    @Override
    public void gotoNativeH5Url(Activity activity, String url) {
        URLBridge.createOuterRouter(url).openContext(activity);
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    };

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * catching it lets onDestroy call this whether or not registration happened.
     */
    public void unregisterActionReceiver(Activity activity) {
        try {
            activity.unregisterReceiver(actionReceiver);
        } catch (IllegalArgumentException e) {
            // 接收器未注册时忽略
        }
    }

    /**
     * Replaces any previously set callback, so each instance holds at most one.
     */
    public void setCallBack(MemberActionReceiveCallBack callBack) {
        this.callBack = callBack;
    }

    public void registerActionReceiver(Activity activity) {
    }

    public interface MemberActionReceiveCallBack {
        void onReceive(Context context);
    }
}
