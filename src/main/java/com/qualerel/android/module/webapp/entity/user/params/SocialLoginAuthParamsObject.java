/*
 * Params holding only the login platform's type code, as a single string.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SocialLoginAuthParamsObject extends BaseParamsObject {
    /*
    第三方登录方式，"WX"：微信，"QQ"：QQ登录，"SINA"：微博
     */
    public String socialType;
}
