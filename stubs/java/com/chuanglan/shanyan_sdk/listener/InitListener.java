// Stand-in for the one-click sign-in service SDK (not served): setup result callback.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
