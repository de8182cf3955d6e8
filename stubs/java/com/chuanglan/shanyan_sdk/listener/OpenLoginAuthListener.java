// Stand-in for the one-click sign-in service SDK (not served): result of opening the sign-in page.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
