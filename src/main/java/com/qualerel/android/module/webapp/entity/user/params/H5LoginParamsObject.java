/*
 * Login request params: a mobile, AB ids as one string and as a list, open and cache types, and a
 * forced-login flag.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class H5LoginParamsObject extends BaseParamsObject {
    // 登录类型： 值为"2"：实现非会员登录
    public static final String LOGINTYPE_NONMEMBER = "2";

    public String mobile;
    public String abId;
    public String openType;
    public String cacheType;
    public String forcedlogin; //若为"1"则不看UA强制使用非会员模式登录
    public ArrayList<String> abIds;
}
