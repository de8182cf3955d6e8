/*
 * Bridge parameters for WeChat payment, carrying the signed prepay order fields.
 */
package com.qualerel.android.module.webapp.entity.pay.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 微信支付参数
 */
public class PayWeixinParamsObject extends BaseParamsObject {
    public WeixinPayOrderInfoObject payOrderInfo;
}
