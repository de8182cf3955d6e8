package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 手势解锁验证的回调数据
 */
public class CheckLockPatternCBData extends BaseCBObject {
    /**
     * 0 验证成功，1 未登录，2 验证失败
     */
    public String status;
}
