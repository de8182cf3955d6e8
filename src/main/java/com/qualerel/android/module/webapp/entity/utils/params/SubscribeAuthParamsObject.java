/*
 * Subscription-auth request carrying one scene identifier string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SubscribeAuthParamsObject extends BaseParamsObject {
    // 从其他功能页进入权限授权页的场景标识，不传不跳转  //1 火车票详情进入    2 住酒店进入   3 灵活退 4 火车票失败页
    public String sceneExtra;
}
