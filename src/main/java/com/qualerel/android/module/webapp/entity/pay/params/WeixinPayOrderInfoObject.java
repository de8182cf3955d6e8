/*
 * Serializable holder for the WeChat Pay request fields, including prepay id, nonce, timestamp and
 * signature.
 */
package com.qualerel.android.module.webapp.entity.pay.params;

import java.io.Serializable;

public class WeixinPayOrderInfoObject implements Serializable {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
