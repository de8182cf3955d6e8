/*
 * Bridge parameters for credit card payment, carrying the order's payment details.
 */
package com.qualerel.android.module.webapp.entity.pay.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 信用卡支付参数
 */
public class PayCreditcardParamsObject extends BaseParamsObject {
    public PayOrderInfo payOrderInfo;
}
