package com.qualerel.android.module.webapp.entity.pay.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 信用卡支付
 *
 */
public class PayCreditcardCBData extends BaseCBObject {

    /**支付结果*/
    public String payResult;
    /**HEADER信息*/
    public String headerInfo;
    /**提示信息*/
    public String message;
}
