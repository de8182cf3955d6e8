package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * Tokens taken from the social sign-in platform. userId often holds a user name instead of an id.
 */
public class SocialLoginAuthCBData extends BaseCBObject {
    public String token; // 由 ISignInPlatform.getToken() 返回
    public String socialCode; // 由 ISignInPlatform.getAccessToken() 返回
    public String userId; // 大部分平台返回的是 userName
}
