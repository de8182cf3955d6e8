/*
 * Login result on BaseCBObject: a status string plus the member's info object.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class H5LoginCBData extends BaseCBObject {
    public String status; // 授权状态
    public MemberInfoObject memberInfo;
}
