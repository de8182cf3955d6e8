// Stand-in for the one-click sign-in service SDK (not served): result of a one-click sign-in.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
