package com.qualerel.android.module.webapp.entity.pay.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 支付控制台支付回调
 */
public class PayPlatformCBData extends BaseCBObject {
    /**
     * 支付状态
     */
    public String status;
}
