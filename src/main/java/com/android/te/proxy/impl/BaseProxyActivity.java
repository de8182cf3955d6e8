/*
 * Base activity that switches to a no-action-bar theme and ties each instance to its own
 * UserFramework. onCreate registers the activity with it and installs a callback, and onDestroy
 * unregisters it. The callback forwards every member action to onTcLoginActionResult, which does
 * nothing here so that subclasses can override it to react to login results.
 */
package com.android.te.proxy.impl;

import android.content.Context;
import android.os.Bundle;
import android.te.proxy.R;

import com.qualerel.android.component.activity.BaseActivity;

public class BaseProxyActivity extends BaseActivity {
    UserFramework userFramework = new UserFramework();
    UserFramework.MemberActionReceiveCallBack memberActionReceiveCallBack = new UserFramework.MemberActionReceiveCallBack() {
        @Override
        public void onReceive(Context context) {
            onTcLoginActionResult(context);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoActionBar);
        userFramework.registerActionReceiver(this);
        userFramework.setCallBack(memberActionReceiveCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userFramework.unregisterActionReceiver(this);
    }

    /**
     * 登录结果回调
     */
    protected void onTcLoginActionResult(Context context) {

    }
    @Override
    public String getTrackPageName() {
        return "";
    }


}
