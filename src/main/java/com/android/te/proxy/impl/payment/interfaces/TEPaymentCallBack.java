package com.android.te.proxy.impl.payment.interfaces;

/**
 * 支付结果回调，按业务名登记在 PaymentFramework.callbacks 中，由支付页取用
 */
public interface TEPaymentCallBack {
}
