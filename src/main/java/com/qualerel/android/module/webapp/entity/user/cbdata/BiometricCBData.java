package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * Callback payload for a biometric check. Both fields are strings, so status carries the code as
 * text, e.g. "0" rather than 0.
 */
public class BiometricCBData extends BaseCBObject {
    /**
     * status字段可以返回的值:
     * 0:验证成功
     * 1:认证失败
     * 2:代表系统版本不支持
     * 3:没有录入指纹
     * 4.硬件设备不可用，指纹不可用
     * 5.输错5次指纹导致指纹被系统锁定
     * 6.其它错误
     */
    public String status;
    public String msg;
}
