/*
 * Fragment counterpart of the base activity, without the theme change. Each instance owns a
 * UserFramework, registers the host activity from getActivity() in onCreate and unregisters it in
 * onDestroy. Member actions go to onTcLoginActionResult, an empty hook for subclasses.
 */
package com.android.te.proxy.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class BaseProxyFragment extends Fragment {
    UserFramework userFramework = new UserFramework();
    UserFramework.MemberActionReceiveCallBack memberActionReceiveCallBack = new UserFramework.MemberActionReceiveCallBack() {
        @Override
        public void onReceive(Context context) {
            onTcLoginActionResult(context);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userFramework.registerActionReceiver(getActivity());
        userFramework.setCallBack(memberActionReceiveCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userFramework.unregisterActionReceiver(getActivity());
    }
    /**
     * 登录结果回调
     */
    protected void onTcLoginActionResult(Context context) {

    }

}
