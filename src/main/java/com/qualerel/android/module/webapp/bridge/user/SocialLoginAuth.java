/*
 * Bridge function for third-party login; its call accepts the page request and callback and sends
 * no reply.
 */
package com.qualerel.android.module.webapp.bridge.user;

import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 第三方登录
 */
public class SocialLoginAuth extends BaseBridgeFun {

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    }
}
